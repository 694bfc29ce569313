/*
 * Static helpers for the app's local file work: creating directories and files, recursive listing,
 * sizing and deletion, copying or moving files and Android asset entries, saving a bitmap as JPEG,
 * reading a file as bytes or text, and parsing "|"-separated file lists. Most copy helpers first
 * build the destination's folders through createMkdirsFile and then stream through a 1024-byte
 * buffer. The "AndDelete" variants remove the source once the destination exists, so they act as
 * moves. mergeFiles and mergeFilesToDst join several files into one by chaining those moves,
 * either appending to a temporary file or writing at computed byte offsets. Errors are mostly
 * printed or swallowed and reported only as false, "", null or 0.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.permission.AndPermissionUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 需要文件操作的，封装成为一个类
 */
public class FileUtil {
    /**
     * Tag used by the Log calls in mergeFilesToDst and deleteSingleFileAndFolderContents.
     */
    private static final String TAG = "FileUtil";


    /**
     * One gibibyte, 1,073,741,824 bytes; the l suffix makes the product a long.
     */
    private static final long G_SIZE = 1024l * 1024 * 1024 * 1;

    /**
     * 根据路径或者错误日志名称
     *
     * @param pathandname 路径和名字
     * @return 根据路径或者错误日志名称
     */
    public static String getFileName(String pathandname) {
        // The name is the text between the last "/" and the last "."; for "/sd/log/err.txt" start
        // is 7 and end is 11, giving "err".
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        // A path with no "/", or whose last dot sits before the last slash (such as "a.b/c"),
        // yields "".
        if (start != -1 && end > start) {
            return pathandname.substring(start + 1, end);
        } else {
            return "";
        }
    }

    /**
     * 创建文件夹及文件
     */
    public static String createMkdirsFile(String dirNames, String fileName) {
        // dirNames is joined to fileName without a separator, so it must already end with "/"; an
        // empty fileName only creates the folders.
        File file;
        try {
            file = new File(dirNames);
            if (!file.exists()) file.mkdirs();
            if (!android.text.TextUtils.isEmpty(fileName)) {
                file = new File(dirNames + fileName);
                if (!file.exists()) file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The joined path is returned even when creating the folders or the file failed.
        return dirNames + fileName;
    }


    public static List<String> getDirAllFile(String fileDir, boolean dirFile) {
        // 得到该路径文件夹下所有的文件
        List<String> stringList = new ArrayList<String>();
        File file = new File(fileDir);
        // A plain file yields an empty list, as does a path that does not exist.
        if (file.isFile()) return stringList;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) return stringList;
            for (File f : files) {
                // Walks depth first: a folder's own path, when dirFile is true, is added before
                // its contents, and plain files are always added.
                if (f.isDirectory()) {
                    if (dirFile) stringList.add(f.getAbsolutePath());
                    stringList.addAll(getDirAllFile(f.getAbsolutePath(), dirFile));
                } else {
                    stringList.add(f.getAbsolutePath());
                }
            }
        }
        return stringList;
    }

    /**
     * 通过移动文件的方式 重命名这个文件
     *
     * @param oldpath 老文件路径
     * @param newpath 新文件路径
     * @return 重命名成功与不成功
     */
    public static boolean renameFile(String oldpath, String newpath) {
        File file1 = new File(oldpath);
        File file2 = new File(newpath);
        // File.renameTo reports failure as false rather than throwing; nothing is copied as a
        // fallback.
        return file1.renameTo(file2);
    }


    /**
     * 将老文件复制到新文件
     *
     * @param oldpath 老文件路径
     * @param newpath 新文件路径
     */
    public static boolean copyFileAndDelete(String oldpath, String newpath, boolean append) {
        // Empty paths and identical paths count as success without touching any file, so callers
        // such as mergeFiles skip such entries.
        if (TextUtils.isEmpty(oldpath) || TextUtils.isEmpty(newpath)) {
            return true;
        }
        if (newpath.equals(oldpath)) {
            return true;
        }
        InputStream inStream = null;
        FileOutputStream fs = null;
        boolean coperState = false;
        try {
            File oldfile = new File(oldpath);
            if (! oldfile.exists()) {
                return false;
            }
            // Splits the destination at its last "/" (the slash stays in subPath) so
            // createMkdirsFile can build the folders and an empty file first.
            String subPath = newpath.substring(0, newpath.lastIndexOf("/") + 1);
            String subName = newpath.substring(newpath.lastIndexOf("/") + 1, newpath.length());
            newpath = createMkdirsFile(subPath, subName);
            File newFile = new File(newpath);
            inStream = new FileInputStream(oldfile); // 读入原文件
            byte[] buffer = new byte[1024];
            int length;
            // append true adds to the end of an existing destination; false truncates it first.
            fs = new FileOutputStream(newFile, append);
            while ((length = inStream.read(buffer)) != - 1) {
                fs.write(buffer, 0, length);
            }
            // Both streams are closed before the delete so the written bytes are complete; the
            // finally block closing them again is harmless.
            inStream.close();
            fs.close();
            // The source is removed only after a successful copy, which turns this copy into a
            // move.
            if (newFile.exists()) {
                oldfile.delete();
            }
            coperState = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return coperState;
    }


    /**
     * 将图片以JPEG格式保存到文件上
     *
     * @param bitmap
     */
    public static String saveBitmap(Bitmap bitmap, String dirName, String fileName) {
        // dirName is joined directly to fileName, so it needs a trailing separator; the result is
        // the absolute path, or "" on an I/O error.
        try {
            File dir = new File(dirName);
            if (! dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dirName + fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG quality; the inner finally closes the stream
                // even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 删除额指定文件下的所有文件
     */
    public static void deleteFile(File va) {
        if (va == null || ! va.exists()) {
            return;
        }
        // Passing false removes every file in the tree but leaves all directories, including va
        // itself.
        deleteFile(va, false);

    }

    /**
     * 删除额指定文件下的所有文件
     */
    public static void deleteFile(File va, boolean isDelectDir) {
        if (va == null || ! va.exists()) {
            return;
        }
        try {
            // Contents are deleted before their folder because File.delete fails on a non-empty
            // directory; failures are silently ignored.
            if (va.isDirectory()) {
                File[] files = va.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteFile(file, isDelectDir);
                    }
                }
                if (isDelectDir) {
                    va.delete();
                }
            } else {
                va.delete();
            }
        } catch (Exception e) {

        }

    }

    /**
     * 删除额指定文件下的所有文件
     *
     * @param va
     * @param arrayList arrayList 中的文件不删除
     */
    public static void deleteFile(File va, ArrayList<File> arrayList) {
        if (va == null || ! va.exists()) {
            return;
        }
        // Only plain files are deleted here; folders are always left in place, even when they end
        // up empty.
        if (va.isDirectory()) {
            File[] files = va.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deleteFile(file, arrayList);
                }
            }
        } else {
            if (va.exists()) {
                try {
                    if (arrayList != null && arrayList.size() > 0) {
                        boolean isRemove = true;
                        for (File file : arrayList) {
                            // A file is kept when any existing entry in arrayList has the same
                            // absolute path; entries that no longer exist protect nothing.
                            if (file != null && file.exists() &&
                                    file.getAbsolutePath().equals(va.getAbsolutePath())) {
                                isRemove = false;
                                break;
                            }
                        }
                        if (isRemove) {
                            va.delete();
                        }
                    } else {
                        va.delete();
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    // 取得文件夹大小
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable folder; the resulting
            // exception is caught, so the call yields the size gathered so far, 0 for a plain
            // file.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }

    /**
     * 文件大小及工单答案所携带的文件大小
     *
     * @param fileSize 文件大小
     * @return 文件大小总和
     */
    public static long pareFileSizeList(String fileSize) {
        // Sums "|"-separated byte counts: "100|200|x" gives 300, because entries that are not
        // numbers are skipped.
        long result = 0;
        if (TextUtils.isEmpty(fileSize)) return result;
        String[] fileArray = fileSize.split("\\|");
        if (fileArray.length > 1) {
            for (String s : fileArray) {
                try {
                    result += Long.parseLong(s);
                } catch (NumberFormatException ex) {
                }
            }
        } else {
            try {
                // A single value that is not a number leaves the result at 0.
                result += Long.parseLong(fileSize);
            } catch (NumberFormatException ex) {
            }
        }
        return result;
    }

    // 将 | 切割的文件转换为集合
    public static List<String> addFiles(String sizeString) {
        // Never returns null: an empty input gives an empty list and input without "|" gives a
        // one-element list.
        List<String> FileList = new ArrayList<String>();
        if (! TextUtils.isEmpty(sizeString)) {
            if (sizeString.split("\\|").length > 1) {
                for (int i = 0; i < sizeString.split("\\|").length; i++) {
                    FileList.add(sizeString.split("\\|")[i]);
                }
            } else {
                FileList.add(sizeString);
            }
        }
        return FileList;
    }

    // 根据文件路径拼接本地保存路径，以逗号分隔返回
    public static String addLocalFiles(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> FileList = addFiles(fileName);
        if (FileList != null) {
            for (int i = 0; i < FileList.size(); i++) {
                // Keeps each entry's last "/" and what follows, so "/a/b/doc.pdf" becomes
                // OverallData.sdkPath + "lxkjAnnouncement" + "/doc.pdf" + ","; every entry,
                // including the last, ends with a comma.
                stringBuilder.append(OverallData.sdkPath).append("lxkjAnnouncement").append(
                        FileList.get(i).substring(FileList.get(i).lastIndexOf("/"), FileList.get(i).length())).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 根据文件路径转换成为文件的流的类型
     *
     * @param fileName 文件的路径
     * @return 文件的流的类型
     */
    public static byte[] getFileByte(String fileName) {
        File file = new File(fileName);
        if (! file.exists()) {
            return null;
        }
        BufferedInputStream inputStream = null;
        byte[] bytes = null;
        // The buffer is presized to the file length, cast to int; the whole file is held in
        // memory.
        ByteArrayOutputStream output = new ByteArrayOutputStream((int) file.length());
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[1024];
            int readNum;
            while ((readNum = inputStream.read(buf, 0, buf.length)) != - 1) {
                output.write(buf, 0, readNum);
            }
            bytes = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives null, the same as a missing file, so callers must handle null.
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }


    /**
     * Assets文夹中文件拷贝到指定位置
     *
     * @param srcPath 相对于Assets目录，传入文件夹的路径，如：Assets目录下有一个目录speaker以及文件mix.dat speaker/mix.dat
     *                srcPath为：speaker
     */
    public static void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return;
        }
        try {
            //列出Assets目下下的文件
            String[] fileNames = context.getAssets().list(srcPath);
            // Only the direct entries of srcPath are copied, each to the same name under dstPath;
            // an entry that cannot be opened as a file fails inside copyAssetsToFile, and its
            // result is not checked.
            if (fileNames.length > 0) {
                for (String fileName : fileNames) {
                    copyAssetsToFile(context, srcPath + File.separator + fileName, dstPath
                            + File.separator + fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件名称获取文件的路径
     */
    public static String getFilePathByName(Context context, String dirPath, String fileName) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dirPath)) return "";
        try {
            File dirFile = new File(dirPath);
            // A missing directory gives ""; an existing plain file reaches listFiles, whose null
            // result throws and is caught, also giving "".
            if (! dirFile.exists() && ! dirFile.isDirectory()) return "";
            File[] files = dirFile.listFiles();
            if (files.length > 0) {
                for (File file : files) {
                    // The contains test already covers equality, so the first entry whose name
                    // contains fileName wins; with several matches the choice depends on listFiles
                    // order.
                    if (file.getName().equals(fileName) ||
                            file.getName().indexOf(fileName) != - 1) {
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 将assets文件夹中的对应文件拷贝到指定地点
     *
     * @param assetsFilePath assets文件夹下的文件名称，如：assets目录下有一个目录speaker以及文件mix.dat
     *                       speaker/mix.dat assetsFilePath为：speaker/mix.dat
     */
    public static boolean copyAssetsToFile(Context context, String assetsFilePath,
                                           String dstFilePath) {
        if (TextUtils.isEmpty(assetsFilePath) || TextUtils.isEmpty(dstFilePath)) {
            return false;
        }
        boolean copyState = false;
        InputStream in = null;
        FileOutputStream fs = null;
        try {
            // The parent folder is taken from the text before the last "/", so dstFilePath must
            // contain one.
            String subPath = dstFilePath.substring(0, dstFilePath.lastIndexOf("/"));
            File file = new File(subPath);
            if (! file.exists()) {//如果文件夹不存在，则递归创建
                file.mkdirs();
            }
            File filed = new File(dstFilePath);
            in = context.getAssets().open(assetsFilePath);
            int length;
            fs = new FileOutputStream(filed);
            byte[] buffer = new byte[1024];
            while ((length = in.read(buffer)) != - 1) {
                fs.write(buffer, 0, length);
            }
            // Success is set once all bytes are written, but an error while flushing or closing
            // below turns it back to false.
            copyState = true;
        } catch (IOException exIO) {
            exIO.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fs != null) {
                    fs.flush();
                    fs.close();
                }
            } catch (IOException exIO1) {
                exIO1.printStackTrace();
                copyState = false;
            } catch (Exception ex1) {
                ex1.printStackTrace();
                copyState = false;
            }
        }
        return copyState;
    }

    /**
     * 根据文件的全路径获取带后缀的文件名称
     *
     * @param filePath
     */
    public static String getFileNameWithSuffix(String filePath) {
        File file = new File(filePath);
        // Only an existing file yields its name; any other path gives "".
        if (file.exists()) {
            return file.getName();
        }
        return "";
    }

    /**
     * 根据文件的全路径获取文件名称，去除后缀
     *
     * @param filePath
     */
    public static String getFileNameWithNoSuffix(String filePath) {
        String nameStr = getFileNameWithSuffix(filePath);
        // Strips from the last dot: "/a/b.tar.gz" gives "b.tar"; a name without a dot, or a
        // missing file, gives "".
        if (! TextUtils.isEmpty(nameStr) && nameStr.lastIndexOf(".") != - 1) {
            return nameStr.substring(0, nameStr.lastIndexOf("."));
        }
        return "";
    }

    /**
     * 将文件的全路径创建
     *
     * @param filePath 文件路径
     */
    public static void createFileWithPath(String filePath) {
        // "/sd/x/a.txt" becomes createMkdirsFile("/sd/x/", "a.txt"), creating the folders and an
        // empty file if absent.
        createMkdirsFile(filePath.substring(0, filePath.lastIndexOf("/") + 1), filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
    }

    /**
     * 将列表中的文件按顺序写入目标文件，目标文件自身所在位置的内容保留
     *
     * @param list
     */
    public static void mergeFilesToDst(List<String> list, String lastFile) {
        // lastFile is both the target and possibly one of the inputs; its position decides how its
        // current bytes are kept.
        int sameFileIndex = list.indexOf(lastFile);
        if (sameFileIndex > 0 && renameFile(lastFile, lastFile + ".temp")) {
            // Files come before the target: its bytes move aside and are written back at its turn.
            list = new ArrayList<>(list);
            list.set(sameFileIndex, lastFile + ".temp");
            sameFileIndex = -1;
        }
        // Index 0 means the target already holds the first part; -1 means it is absent from the
        // list or was just moved aside.
        Log.d(TAG, "mergeFilesToDst: index" + sameFileIndex);
        long startFileIndex = 0;
        for (int a = 0; a < list.size(); a++) {
            File f = new File(list.get(a));
            long fileSize = f.length();
            if (a == sameFileIndex) {
                // For a target at index 0 its bytes stay in place and later files start after
                // them: with [T(5 bytes), a(10)] the loop skips T and writes a at offset 5.
                startFileIndex = fileSize;
                Log.d(TAG, "mergeFilesToDst: sameFileIndex: " + sameFileIndex + " size: " + fileSize);
                continue;
            }
            // The long argument selects the offset-writing overload; each source is written at
            // startFileIndex and then deleted. With [a(10), T(5), b(7)] and T renamed to T.temp, a
            // goes to 0, T.temp to 10 and b to 15, 22 bytes in all.
            copyFileAndDelete(list.get(a), lastFile, startFileIndex);
            // The size is read before the copy, because the source is gone afterwards.
            startFileIndex += fileSize;
            Log.d(TAG, "mergeFilesToDst: startFileIndex" + startFileIndex);
        }
    }

    /**
     * 将多个文件合并到一个文件中
     * @param fileList 要被合并的文件list 【注意:顺序对最终结果有影响】
     * @param newFileName 最终合并的结果
     */
    public static boolean mergeFiles(List<String> fileList, String newFileName) {
        String tempFile = newFileName + ".temp";
        File temFile = new File(tempFile);
        // A leftover temporary file is removed so earlier data is not appended twice.
        if (temFile.exists()) {
            temFile.delete();
        }
        for (int a = 0; a < fileList.size(); a++) {
            // Each input is appended in list order and deleted once copied.
            boolean state = FileUtil.copyFileAndDelete(fileList.get(a), tempFile, true);
            if (! state) {
                // On the first failure the partial temporary file is dropped; inputs already
                // appended were deleted by their copies and are not restored.
                if (temFile.exists()) {
                    temFile.delete();
                }
                return false;
            }
        }
         // The assembled temporary file replaces newFileName (append false truncates it) and is
         // then deleted.
         return FileUtil.copyFileAndDelete(tempFile, newFileName, false);
    }

    /**
     * 将老文件写入新文件的指定位置
     *
     * @param oldpath 老文件路径
     * @param newpath 新文件路径
     */
    public static boolean copyFileAndDelete(String oldpath, String newpath, long skip) {
        InputStream inStream = null;
        RandomAccessFile RAFile = null;
        boolean coperState = false;
        try {
            File oldfile = new File(oldpath);
            if (! oldfile.exists()) {
                return false;
            }
            String subPath = newpath.substring(0, newpath.lastIndexOf("/") + 1);
            String subName = newpath.substring(newpath.lastIndexOf("/") + 1, newpath.length());
            newpath = createMkdirsFile(subPath, subName);
            File newFile = new File(newpath);
            inStream = new FileInputStream(oldfile); // 读入原文件
            byte[] buffer = new byte[1024];
            int length;
            // "rws" writes content and metadata synchronously; the file is not truncated, so
            // existing bytes past the written range remain.
            RAFile = new RandomAccessFile(newFile, "rws");
            // Seeking past the current end is allowed, and the file grows when the write starts
            // there.
            RAFile.seek(skip);
            while ((length = inStream.read(buffer)) != - 1) {
                RAFile.write(buffer, 0, length);
            }
            inStream.close();
            RAFile.close();
            if (newFile.exists()) {
                oldfile.delete();
            }
            coperState = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (RAFile != null) {
                    RAFile.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return coperState;
    }


    /**
     * 复制目录下的文件到另一个目录中
     *
     * @param fromFile 要复制的目录
     * @param toFile   要粘贴的目录
     * @return 最后一个文件的复制结果，失败返回false
     */
    public static boolean copyFileDirectory(String fromFile, String toFile) {
        // Returns false at once when AndPermissionUtils reports no storage permission.
        if (!AndPermissionUtils.getInstance().hasStoragePermission()) return false;
        File root = new File(fromFile);
        if (! root.exists()) {
            return false;
        }

        // 如果不是目录
        File[] currentFiles = root.listFiles();
        if (currentFiles == null || currentFiles.length == 0) {
            return false;
        }
        // 目标目录
        File targetDir = new File(toFile);
        // 创建目录
        if (! targetDir.exists()) {
            targetDir.mkdirs();
        }

        boolean state = false;
        try {
            // 复制文件
            for (File currentFile : currentFiles) {
                // A "/" is inserted only when the directory path does not already end with one.
                state = copyFile(fromFile + (fromFile.endsWith("/") ? "" : "/") + currentFile.getName(),
                        toFile + (toFile.endsWith("/") ? "" : "/") + currentFile.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    // 复制文件内容数据
    public static boolean copyFile(String oldPath$Name, String newPath$Name) {
        if (TextUtils.isEmpty(oldPath$Name) || TextUtils.isEmpty(newPath$Name)) {
            return false;
        }
        InputStream fosfrom = null;
        FileOutputStream fosto = null;
        boolean state = false;
        try {
            File oldfile = new File(oldPath$Name);
            File newFile = new File(newPath$Name);

            // Missing, non-regular or unreadable sources fail before anything is created.
            if (! oldfile.exists()) {
                return false;
            } else if (! oldfile.isFile()) {
                return false;
            } else if (! oldfile.canRead()) {
                return false;
            }

            if (! newFile.getParentFile().exists()) {// 如果文件所在的目录不存在，则创建目录
                newFile.getParentFile().mkdirs();
            }
            // An existing destination is removed first, so the copy always replaces it; the source
            // is kept, unlike copyFileAndDelete.
            if (newFile.exists()) {//如果文件存在 删除文件
                try {
                    newFile.delete();
                } catch (Exception e) {
                }
            }

            int length;

            fosfrom = new FileInputStream(oldPath$Name);
            fosto = new FileOutputStream(newPath$Name);
            byte[] buffer = new byte[1024];
            while ((length = fosfrom.read(buffer)) != - 1) {
                fosto.write(buffer, 0, length);
            }
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (fosfrom != null) {
                    fosfrom.close();
                }
                if (fosto != null) {
                    fosto.flush();
                    fosto.close();
                }
            } catch (Exception e) {
            }
        }
        return state;
    }

    /**
     * 判断文件父目录是否存在，不存在新建
     *
     * @param filePathWithName
     */
    public static synchronized void checkDirectory(String filePathWithName) {
        // Nothing is created when the path has no "/" or ends with it; "/a/b/c.txt" creates
        // "/a/b/".
        int indexOfLash = filePathWithName.lastIndexOf("/");
        if (indexOfLash < 0 || indexOfLash >= filePathWithName.length() - 1) {
            return;
        }
        String filePath = filePathWithName.substring(0, indexOfLash + 1);
        File file = new File(filePath);
        file.mkdirs();
    }

    /**
     * An instance method, unlike the others: returns 0 after copying and deleting the source, -1
     * on any exception.
     */
    public int copySdcardFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
            new File(fromFile).delete();
            return 0;

        } catch (Exception ex) {
            return - 1;
        } finally {
            try {
                if (fosfrom != null) {
                    fosfrom.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fosto != null) {
                    fosto.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 将读取的文件内容
     *
     * @param fileName 文件名称
     * @return 将文件内容以字符串方式返回
     */
    public static String readFile(String fileName) {
        // A missing file or empty name gives "".
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        File readFile = new File(fileName);
        if (! readFile.exists()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            // Decodes with the platform default charset; a read error is swallowed and returns
            // whatever text was read before it.
            InputStreamReader reader = new InputStreamReader(fis);
            char[] b = new char[1024];
            int n;
            while ((n = reader.read(b)) > 0) {
                sb.append(b, 0, n);
            }
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static void deleteSingleFileAndFolderContents(String filePath) {
        // Deletes the whole folder containing filePath, the folder itself included: "/a/b/c.txt"
        // removes "/a/b"; the first failure stops the walk and is logged.
        String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
        try {
            File dirFile = new File(dirPath);
            deleteFolderRecursively(dirFile);
        } catch (IOException e) {
            Log.e(TAG, "Error occurred while deleting files/folders", e);
        }
    }

    public static void deleteFile1(File file) throws IOException {
        // Missing paths and directories are ignored; a failed delete of a plain file throws.
        if (file.exists() && !file.isDirectory()) {
            if (!file.delete()) {
                throw new IOException("Failed to delete file: " + file.getAbsolutePath());
            }
        }
    }

    public static void deleteFolderRecursively(File folder) throws IOException {
        // Contents go first, in post-order, so each folder is empty when its own delete runs; a
        // missing path or a plain file is ignored.
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null) throw new IOException("Failed to list folder: " + folder.getAbsolutePath());
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFolderRecursively(file);
                } else {
                    deleteFile1(file);
                }
            }
            if (!folder.delete()) {
                throw new IOException("Failed to delete folder: " + folder.getAbsolutePath());
            }
        }
    }

}
