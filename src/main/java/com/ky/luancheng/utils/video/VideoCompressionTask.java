/*
 * Starts one FFmpeg re-encode from an input path to an output path through the FFmpeg singleton,
 * forwarding each handler event to the matching VideoCompressionCallback method. The command asks
 * for H.264 video at CRF 23 with the medium preset, a 1000k target bitrate capped at 1200k with a
 * 1500k buffer, and 128k AAC audio. An exception thrown while building or starting the command is
 * reported through onCompressionFailure with a prefixed message.
 */
package com.ky.luancheng.utils.video;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

public class VideoCompressionTask {

    /**
     * Each method mirrors one FFmpegExecuteResponseHandler event and receives that event's text
     * unchanged, except success, which receives the output path.
     */
    public interface VideoCompressionCallback {
        void onCompressionStart();

        void onCompressionProgress(String progress);

        void onCompressionSuccess(String outputPath);

        void onCompressionFailure(String error);

        void onCompressionFinish();
    }

    public void compressVideo(Context context, String inputVideoPath, String outputCompressedPath, VideoCompressionCallback callback) {
        FFmpeg ffmpeg = FFmpeg.getInstance(context);

        try {
            String[] command = {
                    "-i", inputVideoPath,
                    "-c:v", "libx264",
                    "-crf", "23",
                    "-preset", "medium",
                    "-b:v", "1000k",
                    "-maxrate", "1200k",
                    "-bufsize", "1500k",
                    "-c:a", "aac",
                    "-b:a", "128k",
                    outputCompressedPath
            };

            ffmpeg.execute(command, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    // Passes on outputCompressedPath, not FFmpeg's message.
                    callback.onCompressionSuccess(outputCompressedPath);
                }

                @Override
                public void onProgress(String message) {
                    callback.onCompressionProgress(message);
                }

                @Override
                public void onFailure(String message) {
                    callback.onCompressionFailure(message);
                }

                @Override
                public void onStart() {
                    callback.onCompressionStart();
                }

                @Override
                public void onFinish() {
                    callback.onCompressionFinish();
                }
            });
        } catch (Exception e) {
            callback.onCompressionFailure("Error initializing FFmpeg: " + e.getMessage());
        }
    }
}
