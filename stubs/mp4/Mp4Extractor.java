// Stand-in for ExoPlayer's fragmented MP4 extractor (obfuscated mp4.Mp4Extractor).
package mp4;

import extractor.Extractor;

public class Mp4Extractor implements Extractor {
}
