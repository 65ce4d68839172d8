package util.net;

import app.resources.engine.core.Engine;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.net.NetJavaImpl.HttpClientResponse;

/**
 * Handles the response to the game info request
 *
 */
public final class GameInfoResponseHandler implements Net.HttpResponseListener {
	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		final HttpClientResponse response = (HttpClientResponse) httpResponse;
		final HttpStatus httpStatus = response.status;

		int statusCode = httpStatus.statusCode;
		// Any status outside 2xx reports an error with no arguments; a 2xx status passes the body
		// string to successCallback.
		if (statusCode < 200 || statusCode >= 300) {
			Engine.log.b("GameInfo", "Game Info Online Error " + httpStatus.statusCode);
			Callbacks.errorCallback.invoke();
			return;
		}

		// read the body as text, falling back to the error stream
		InputStream input;
		try {
			input = response.connection.getInputStream();
		} catch (IOException e) {
			// getInputStream throws on error responses; the error stream can be null, which leaves
			// the body empty.
			input = response.connection.getErrorStream();
		}
		String body = "";
		if (input != null) {
			try {
				// A failed read reports the failure instead of an empty body.
				body = StreamUtils.copyStreamToString(input, response.connection.getContentLength(), "UTF8");
			} catch (IOException e) {
				failed(e);
				return;
			} finally {
				try {
					input.close();
				} catch (Throwable t) {
				}
			}
		}

		Callbacks.successCallback.invoke(body);

	}

	@Override
	public void failed(Throwable t) {
		Engine.log.b("GameInfo", "Game Info Online Fail " + t.getMessage());
		Callbacks.errorCallback.invoke();
	}

}
