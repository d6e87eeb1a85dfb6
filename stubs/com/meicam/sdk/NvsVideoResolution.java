// Stand-in for the Meicam video editing SDK (com.meicam.sdk), which no registry here serves: an output size and bit depth.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public int bitDepth;
}
