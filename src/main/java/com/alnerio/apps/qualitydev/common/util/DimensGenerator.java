/*
 * Development tool that reads the base dimens.xml and writes scaled copies into six landscape
 * smallest-width resource folders. generate walks the file line by line, multiplies each dimen
 * value by a per-folder factor, and builds six output texts side by side, then prints the sw240 to
 * sw800 texts and writes all six with writeFile. Paths are relative to the working directory, so
 * it must be run from the project root.
 */
package com.alnerio.apps.qualitydev.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimensGenerator {

    public static void generate() {
        File file = new File("./app/src/main/res/values/dimens.xml");
        BufferedReader reader = null;
        StringBuilder sw240Sb = new StringBuilder();
        StringBuilder sw480Sb = new StringBuilder();
        StringBuilder sw600Sb = new StringBuilder();
        StringBuilder sw720Sb = new StringBuilder();
        StringBuilder sw800Sb = new StringBuilder();
        StringBuilder sw820Sb = new StringBuilder();
        try {
            int line = 1;
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // A dimen line is split in three: text up to the first '>' and text from two
                // characters before the closing tag are kept, and the characters between are
                // parsed as the number. For <dimen name="x">10dp</dimen> this gives the prefix
                // <dimen name="x">, the value 10 and the suffix dp</dimen>, so a two-letter unit
                // is carried over.
                if (tempString.contains("</dimen>")) {
                    int startIndex = tempString.indexOf(">");
                    int endIndex = tempString.indexOf("</dimen>");
                    String lastLeftLabelStart = tempString.substring(0, startIndex + 1);
                    String rightLabelEnd = tempString.substring(tempString.lastIndexOf("<") - 2);
                    String valueString = tempString.substring(startIndex + 1, endIndex - 2);
                    // A value that is not a number throws NumberFormatException, which is not
                    // caught here and ends the run before any file is written.
                    Double value = Double.parseDouble(valueString);
                    // With 10dp the six copies get 0.75, 1.5, 1.87, 2.25, 2.5 and 2.56 times the
                    // value, so sw720 holds 22.5dp, written in Double's text form.
                    sw240Sb.append(lastLeftLabelStart).append(value * 0.75).append(rightLabelEnd).append("\r\n");
                    sw480Sb.append(lastLeftLabelStart).append(value * 1.5).append(rightLabelEnd).append("\r\n");
                    sw600Sb.append(lastLeftLabelStart).append(value * 1.87).append(rightLabelEnd).append("\r\n");
                    sw720Sb.append(lastLeftLabelStart).append(value * 2.25).append(rightLabelEnd).append("\r\n");
                    sw800Sb.append(lastLeftLabelStart).append(value * 2.5).append(rightLabelEnd).append("\r\n");
                    sw820Sb.append(lastLeftLabelStart).append(value * 2.56).append(rightLabelEnd).append("\r\n");
                } else {
                    // Lines without a closing dimen tag, such as the XML header and resources
                    // element, are copied unchanged to every output.
                    sw240Sb.append(tempString).append("\r\n");
                    sw480Sb.append(tempString).append("\r\n");
                    sw600Sb.append(tempString).append("\r\n");
                    sw720Sb.append(tempString).append("\r\n");
                    sw800Sb.append(tempString).append("\r\n");
                    sw820Sb.append(tempString).append("\r\n");
                }
                ++line;
            }
            reader.close();
            System.out.println("<!--  sw240 -->");
            System.out.println(sw240Sb);
            System.out.println("<!--  sw480 -->");
            System.out.println(sw480Sb);
            System.out.println("<!--  sw600 -->");
            System.out.println(sw600Sb);
            System.out.println("<!--  sw720 -->");
            System.out.println(sw720Sb);
            System.out.println("<!--  sw800 -->");
            System.out.println(sw800Sb);
            // Each call overwrites its target; if the folder does not exist, FileWriter fails and
            // the error is only printed.
            writeFile("./app/src/main/res/values-sw240dp-land/dimens.xml", sw240Sb.toString());
            writeFile("./app/src/main/res/values-sw480dp-land/dimens.xml", sw480Sb.toString());
            writeFile("./app/src/main/res/values-sw600dp-land/dimens.xml", sw600Sb.toString());
            writeFile("./app/src/main/res/values-sw720dp-land/dimens.xml", sw720Sb.toString());
            writeFile("./app/src/main/res/values-sw800dp-land/dimens.xml", sw800Sb.toString());
            writeFile("./app/src/main/res/values-sw820dp-land/dimens.xml", sw820Sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes text followed by a line separator, replacing any existing content; an IOException
     * from opening the file is printed and the method returns normally.
     */
    public static void writeFile(String filePath, String text) {
        PrintWriter printWriterOut = null;
        try {
            printWriterOut = new PrintWriter(new BufferedWriter(new FileWriter(filePath)));
            printWriterOut.println(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (printWriterOut != null) {
            printWriterOut.close();
        }
    }

    public static void main(String[] args) {
    }

}
