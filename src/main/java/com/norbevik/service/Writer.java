/*
 * Writes the given text to SmartAnalyzerResult.txt in the user's home directory, overwriting any
 * earlier contents of that file.
 */
package com.norbevik.service;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Writer {

    public void writeToFile(String fileContent) {
        File resultFile = new File(System.getProperty("user.home"), "SmartAnalyzerResult.txt");

        try (FileWriter writer = new FileWriter(resultFile)) {
            writer.write(fileContent);

        } catch (IOException e) {
            // Write failures are only printed, so callers get no signal.
            e.printStackTrace();
        }
    }
}
