// Stand-in for libGDX com.badlogic.gdx.graphics.PixmapIO: PNG writes a pixmap to a file as a real PNG (through ImageIO).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

public class PixmapIO {
    public static class PNG {
        private boolean flipY = true;

        /** initialBufferSize: ImageIO sizes its own buffers */
        public PNG(int initialBufferSize) {
        }

        public void setFlipY(boolean flipY) {
            this.flipY = flipY;
        }

        /** The deflate level changes only the file size, not the pixels read back; ImageIO's default is used. */
        public void setCompression(int level) {
        }

        public void write(FileHandle file, Pixmap pixmap) throws IOException {
            int width = pixmap.getWidth(), height = pixmap.getHeight();
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) {
                    int rgba = pixmap.pixmap.getPixel(x, flipY ? height - 1 - y : y);
                    image.setRGB(x, y, (rgba >>> 8) | (rgba << 24));
                }
            try (OutputStream out = file.write(false)) {
                if (!ImageIO.write(image, "png", out)) throw new IOException("No PNG writer");
            }
        }

        public void dispose() {
        }
    }
}
