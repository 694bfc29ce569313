/*
 * Moves a file to a new path, overwriting any file already there, and returns the new path string
 * as it was passed in.
 */
package com.ky.luancheng.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileRenamer {

    public static String renameFile(String oldPath, String newPath) throws IOException {
        
        Path oldFilePath = Paths.get(oldPath);
        Path newFilePath = Paths.get(newPath);

        // A missing source is reported as FileNotFoundException rather than as a move failure.
        if (!Files.exists(oldFilePath)) {
            throw new FileNotFoundException("Source file not found: " + oldPath);
        }

        Files.move(oldFilePath, newFilePath, StandardCopyOption.REPLACE_EXISTING);

        return newPath;
    }

    
}
