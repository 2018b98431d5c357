/*
 * Serializable holder of a domain and a cmd string, with static helpers that save any object to a
 * fixed file under the app cache directory, and load it back, using Java serialization.
 * writeObjectToFile replaces whatever the file held before. readObjectFromFile returns null when
 * the file is missing or cannot be read or deserialized. Both helpers print failures instead of
 * throwing them.
 */
package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.core.utils.CloseUtils;
import com.dortefen.client.framework.docker.Docker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 包含domain和cmd的模型，可序列化到缓存目录的文件中
 */

public class EncrptyZpbbRefres implements Serializable {


    private String domain;

    private String cmd;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * A fixed serial id keeps previously saved files readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 8570995898739357205L;

    /**
     * 将对象写到文件中
     *
     * @param obj
     */
    public static void writeObjectToFile(Object obj) {
        File file = new File(Docker.getGlobalContext().getCacheDir(), "serial/zpbbrefres");
        // Creates the serial folder on first write; the output stream cannot open a file whose
        // parent folder does not exist.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        ObjectOutputStream objOut = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the output stream truncates the file, so it holds only the latest object.
            out = new FileOutputStream(file);
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(obj);
            objOut.flush();
            objOut.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also closing here releases the streams when a write fails midway.
            CloseUtils.closeQuietly(out, objOut);
        }
    }

    /**
     * 将文件的存储对象读取出来
     *
     * @return
     */
    public static Object readObjectFromFile() {
        File file = new File(Docker.getGlobalContext().getCacheDir(), "serial/zpbbrefres");
        FileInputStream in = null;
        ObjectInputStream objIn = null;
        Object obj = null;
        try {
            in = new FileInputStream(file);
            objIn = new ObjectInputStream(in);
            obj = objIn.readObject();
            objIn.close();
            // objIn is nulled once closed, so the quiet close below has only in left to handle.
            objIn = null;
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(in, objIn);
        }

        return obj;
    }
}
