/*
 * Shrinks a video in repeated passes, each on its own new thread, using VideoProcessor to halve
 * the width, height and bitrate into a new timestamped mp4 in the app's external Movies directory.
 * A successful pass whose output is still at least 5 MB feeds that output into the next pass, and
 * all passes share one list that collects output paths. The callback fires once per job, on a
 * background thread: with the final output when a pass ends under 5 MB, or with that pass's input
 * when it throws.
 */
package com.ky.luancheng.utils.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;

import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频压缩util
 */
public class CompressVideoUtils {
    /**
     * Receives the latest whole video (the original if no pass succeeded) plus every path this compression job has produced so far.
     */
    public interface CallBack{
        void onResult(String path,List<String> pathslist);
    }

    /**
     * Public entry point, which starts the shared path list empty for a fresh job.
     */
    public static void compressVideo2(Context context, String path, CallBack callBack) {
        compressVideo2(context, path, callBack, new ArrayList<>());
    }

    private static void compressVideo2(Context context, String path, CallBack callBack, List<String> pathslist) {
        // The millisecond timestamp gives each pass a distinct file name in the same directory.
        String compressPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "luancheng_video_" + System.currentTimeMillis() + ".mp4").toString();
        Log.e("onActivityResultshipin: ", compressPath);
        new Thread(()->{
            boolean isSuccess = false;
            long beforeTime = 0;

            try {
                // A missing metadata value makes parseInt throw NumberFormatException, which the
                // outer catch handles like any processing failure; the retriever is released in
                // finally either way.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                int width, height, duration;
                try {
                    retr.setDataSource(path);
                    width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // duration holds the value read from METADATA_KEY_BITRATE, and half of it
                    // becomes the output bitrate.
                    duration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                } finally {
                    retr.release();
                }
                // Integer halving, so 1920x1080 at 8,000,000 goes to 960x540 at 4,000,000, then
                // 480x270 at 2,000,000 on the next pass.
                int outWidth = width / 2;
                int outHeight = height / 2;

                // Start time of the processing step, used only for the elapsed-seconds log.
                beforeTime = System.currentTimeMillis();
                VideoProcessor.processor(context)
                        .input(path)
                        .outHeight(outHeight)
                        .outWidth(outWidth)
                        .output(compressPath)
                        .bitrate(duration / 2)
                        .process();
                isSuccess = true;
            } catch (Exception e) {
                Log.e(": ", e.toString());
                // On failure the callback gets this pass's input (the last whole video) and the list,
                // so the caller receives a result either way.
                pathslist.add(compressPath);
                callBack.onResult(path,pathslist);
                e.printStackTrace();
                isSuccess = false;
            }


            if (isSuccess) {
                long nowTime = System.currentTimeMillis();
                Log.e("MAIN", "压缩耗时：" + ((nowTime - beforeTime) / 1000) + "秒");
                Log.e("MAIN", "视频压缩后大小：" + (new File(compressPath).length() / 1024 / 1024) + "MB");

                long oldSize = new File(path).length()/1024/1024;
                long newSize = new File(compressPath).length()/1024/1024;

                Log.e("MAIN", "视频大小：" + (new File(path).length() / 1024 / 1024) + "MB");

                // Keep compressing until the output is below 5 MB
                if((int) (new File(compressPath).length()/1024/1024) >= 5){
                    pathslist.add(compressPath);
                    compressVideo2(context,compressPath,callBack,pathslist);
                }else {
                    Log.w("TAG", "onResult === " + compressPath);
                    pathslist.add(compressPath);
                    callBack.onResult(compressPath,pathslist);
                }
            }
        }).start();
    }
}
