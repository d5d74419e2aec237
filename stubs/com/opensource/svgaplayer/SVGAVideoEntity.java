// Stand-in for SVGAPlayer 2.x SVGAVideoEntity (renderer stand-in): a parsed animation; it only remembers its source.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
