/* Stand-in for the unserved VideoProcessor library (com.github.yellowcath:VideoProcessor). The real library re-encodes
 * the video with MediaCodec, which cannot run on this JVM: process() here COPIES the input file to the output unchanged
 * (no scaling, no bitrate change; the size/bitrate settings are accepted and ignored). Only the members this app calls.
 * (com.hw.videoprocessor.R is in src/main/java.) */
package com.hw.videoprocessor;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String mInput;
        private String mOutput;

        public Processor input(String input) {
            mInput = input;
            return this;
        }

        public Processor output(String output) {
            mOutput = output;
            return this;
        }

        /** Ignored: the copy keeps the source size. */
        public Processor outWidth(int width) {
            return this;
        }

        /** Ignored: the copy keeps the source size. */
        public Processor outHeight(int height) {
            return this;
        }

        /** Ignored: the copy keeps the source bitrate. */
        public Processor bitrate(int bitrate) {
            return this;
        }

        public void process() throws IOException {
            try (InputStream in = new FileInputStream(mInput); OutputStream out = new FileOutputStream(mOutput)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
    }
}
