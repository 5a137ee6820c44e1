// Stand-in for ExoPlayer's ExtractorsFactory (obfuscated extractor.ExtractorFactory).
package extractor;

public interface ExtractorFactory {
    Extractor[] createExtractors();
}
