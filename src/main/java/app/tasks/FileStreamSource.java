/*
 * Adapts one untyped source object to several callback interfaces, with each method casting source
 * to the type it expects. A File is streamed as octet-stream content with a known length. An
 * m7.d0_2's d receives the task under launchApplication, a SettingsLabelFunction receives OkHttp
 * responses, and p returns a String.
 */
package app.tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.channels.Closeables;
import app.settings.SettingsLabelFunction;
import app.core2.NetworkUtils;
import app.net.StreamContent;
import app.util2.MiscUtils;

public final class FileStreamSource implements okhttp3.Callback, m8.b_2, StreamContent, z1.c_2 {
	public Object source;

	public FileStreamSource() {
	}

	public FileStreamSource(Object source) {
		this.source = source;
	}

	@Override
	public void writeTo(OutputStream output) throws IOException {
		FileInputStream inputStream = new FileInputStream((File) this.source);
		// If copying throws, the stream is closed via closeWithCause and the error is rethrown; on
		// success it is closed afterwards.
		try {
			MiscUtils.copyStream(inputStream, output);
		} catch (Throwable error) {
			try {
				throw error;
			} finally {
				Closeables.closeWithCause(inputStream, error);
			}
		}

		inputStream.close();
	}

	@Override
	public void d(m8.n_2 task) {
		m7.d_2.i(((m7.d0_2) this.source).d, "launchApplication", task);
	}

	@Override
	public String getContentType() {
		return "application/octet-stream";
	}

	@Override
	public void onFailure(okhttp3.Call call, IOException error) {
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) {
		// Any exception from the handler is reported through NetworkUtils instead of escaping into
		// OkHttp's callback.
		try {
			((SettingsLabelFunction) this.source).onResponse(response);
		} catch (Exception ex) {
			NetworkUtils.reportException(ex, null);
		}
	}

	@Override
	public String p() {
		return (String) this.source;
	}

	@Override
	public void q(a2.d_2 program) {
	}

	@Override
	public long getLength() {
		return ((File) this.source).length();
	}
}
