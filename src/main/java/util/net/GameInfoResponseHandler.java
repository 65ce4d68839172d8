package util.net;

import app.resources.engine.core.Engine;

import b.b.a.h;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Handles the response to the game info request
 *
 */
public final class GameInfoResponseHandler implements h.c_2 {
	@Override
	public void a(h.b_2 httpResponse) {
		final b.b.a.o.b_2.c_2 response = (b.b.a.o.b_2.c_2) httpResponse;
		final b.b.a.o.a_2 httpStatus = response.b;

		int statusCode = httpStatus.a;
		// Any status outside 2xx reports an error with no arguments; a 2xx status passes the body
		// string to successCallback.
		if (statusCode < 200 || statusCode >= 300) {
			Engine.log.b("GameInfo", "Game Info Online Error " + httpStatus.a);
			Callbacks.errorCallback.invoke();
			return;
		}

		// read the body as text, falling back to the error stream
		InputStream input;
		try {
			input = response.a.getInputStream();
		} catch (IOException e) {
			// getInputStream throws on error responses; the error stream can be null, which leaves
			// the body empty.
			input = response.a.getErrorStream();
		}
		String body = "";
		if (input != null) {
			try {
				// A failed read reports the failure instead of an empty body.
				body = StreamUtils.copyStreamToString(input, response.a.getContentLength(), "UTF8");
			} catch (IOException e) {
				a(e);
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
	public void a(Throwable t) {
		Engine.log.b("GameInfo", "Game Info Online Fail " + t.getMessage());
		Callbacks.errorCallback.invoke();
	}

}
