// Stand-in for libGDX's com.badlogic.gdx.files.FileHandle: a file on disk (the Android backend adds assets).
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import com.badlogic.gdx.Files;

public abstract class FileHandle {
    protected File file;
    protected Files.FileType type;

    protected FileHandle(File file, Files.FileType type) {
        this.file = file;
        this.type = type;
    }

    /** A handle of the same kind for another file. */
    protected abstract FileHandle handle(File other);

    public Files.FileType type() {
        return type;
    }

    public String path() {
        return file.getPath().replace('\\', '/');
    }

    public String name() {
        return file.getName();
    }

    public File file() {
        return file;
    }

    public InputStream read() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
        }
    }

    public byte[] readBytes() {
        InputStream input = read();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path(), e);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public OutputStream write(boolean append) {
        if (type == Files.FileType.Internal) {
            throw new GdxRuntimeException("Cannot write to an " + type + " file: " + path(), null);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path(), e);
        }
    }

    public void writeString(String string, boolean append) {
        Writer writer = new OutputStreamWriter(write(append), StandardCharsets.UTF_8);
        try {
            writer.write(string);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path(), e);
        } finally {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
        }
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean delete() {
        // Internal files are deleted like any other here; libGDX throws a GdxRuntimeException for
        // them.
        return file.delete();
    }

    public FileHandle child(String name) {
        return handle(file.getPath().length() == 0 ? new File(name) : new File(file, name));
    }

    public FileHandle sibling(String name) {
        // A handle with no parent gives a handle for name itself here; libGDX throws a
        // GdxRuntimeException for the sibling of the root.
        File parent = file.getParentFile();
        return handle(parent == null ? new File(name) : new File(parent, name));
    }

    public String extension() {
        String name = name();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    public String nameWithoutExtension() {
        String name = name();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    @Override
    public String toString() {
        return path();
    }
}
