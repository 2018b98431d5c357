package com.dortefen.xxzl.fingerprint.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil {

    /**
     * The file's lines joined by "\n"; "" when it cannot be read.
     */
    public static String readFile(String path) {
        // The result has no trailing newline, whatever the file's line endings were.
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(line);
            }
        } catch (IOException e) {
            // Text read before a failure is dropped.
            return "";
        }
        return text.toString();
    }
}
