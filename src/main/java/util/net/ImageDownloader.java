/*
 * A Runnable that fetches the image at url over HTTP into a fixed buffer, decodes it with
 * Gdx2DPixmap, copies it into a new Pixmap and passes that to Callbacks.successCallback. A failed
 * fetch or a failed decode is reported through Callbacks.errorCallback. A response with no bytes
 * returns without calling either callback.
 */
package util.net;

import app.resources.engine.core.Engine;

import com.badlogic.gdx.graphics.Pixmap;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class ImageDownloader implements Runnable {

	public final String url;

	public ImageDownloader(String url) {
		super();
		this.url = url;
	}

	@Override
	public void run() {
		int bytesRead = 0;
		// Reading stops once the buffer is full, so only the first 307200 bytes are ever decoded.
		byte[] buffer = new byte[307200];
		InputStream is = null;
		try {

			final URL imageUrl = new URL(url);
			final HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setUseCaches(true);
			conn.connect();

			is = conn.getInputStream();

			int counter = 0;
			while (true) {
				// Each read appends at counter into whatever space is left.
				bytesRead = is.read(buffer, counter, buffer.length - counter);
				if (bytesRead == -1) {
					break;
				}
				counter += bytesRead;
				// a full buffer would make every further read return 0
				if (counter == buffer.length) {
					break;
				}
			}

			// From here on, bytesRead holds the total number of bytes read.
			bytesRead = counter;

		} catch (Exception e) {
			Engine.log.b("GameInfo", "Game Info Online Image Fail");
			Callbacks.errorCallback.invoke();
			bytesRead = 0;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (final Throwable t) {
			}
		}

		// Zero covers both a failed fetch, which is already reported, and an empty body.
		if (bytesRead == 0) {
			return;
		}

		try {
			final Pixmap.Blending fmt = Pixmap.Blending.SourceOver;
			final Pixmap.Filter filter = Pixmap.Filter.BiLinear;

			Gdx2DPixmap pixmap;
			try {
				pixmap = new Gdx2DPixmap(buffer, 0, bytesRead, 0);
			} catch (IOException e) {
				throw new GdxRuntimeException("Couldn't load pixmap from image data", e);
			}

			final Pixmap texture = new Pixmap(pixmap.width, pixmap.height, Pixmap.Format.fromGdx2DPixmapFormat(pixmap.format));
			texture.pixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.width, pixmap.height);
			// Once copied, the decoded source is disposed; only the copy goes to the callback.
			pixmap.dispose();

			Callbacks.successCallback.invoke(texture);

		} catch (Exception e) {
			// This also catches the GdxRuntimeException that wraps a decode failure.
			Callbacks.errorCallback.invoke();
		}
	}

}
