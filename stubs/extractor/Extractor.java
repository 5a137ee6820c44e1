// Stand-in for ExoPlayer's Extractor (obfuscated extractor.Extractor): a container demuxer. The
// stand-in player demuxes nothing.
package extractor;

public interface Extractor {
}
