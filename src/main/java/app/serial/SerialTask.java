/*
 * One Runnable whose run method uses the priority field to pick what to do with target and iid.
 * Branches 0 and 3 run a wrapped runnable and then call scheduleNext on their serial executor. The
 * other branches deliver a typeface, report a counter value, dispatch an analytics event, write
 * bytes to an RTSP sender, or append a log record. The log record branch writes to files that take
 * turns.
 */
package app.serial;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import analytics.EventCollector;
import analytics.EventSink;

import app.channels.Closeables;
import app.process.ProcessName;
import app.trace.Defaults;
import app.tracer.LogRecord;
import app.tracer.LogWriter;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import kotlin.Unit;

import compat.CompatDelegate;

import core.Counter;
import core.Flags;

import events.EventCall;

import kotlin.io.FilesKt;

import app.fonts.TypefaceLoader;

import listeners.CountListener;

import media.MediaPlayerCore;

import text.MessageLines;

import video.EventDispatcher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SerialTask implements Runnable
{
	/**
	 * Selects the branch in run, and the branch casts target and iid to its own types, so a
	 * mismatched pair throws ClassCastException.
	 */
	public final int priority;
	public final Object target;
	public final Object iid;
	
	/**
	 * lines is not stored; priority 5 makes run write the byte array.
	 */
	public SerialTask(final RtspMessageChannel.Sender target, final byte[] iid, final MessageLines lines) {
		this.priority = 5;
		this.target = target;
		this.iid = iid;
	}
	
	public SerialTask(final Object target, final int priority, final Object iid) {
		this.priority = priority;
		this.target = target;
		this.iid = iid;
	}
	
	/**
	 * name is not stored; priority 6 falls to the default branch.
	 */
	public SerialTask(final LogWriter target, final String name, final LogRecord iid) {
		this.priority = 6;
		this.target = target;
		this.iid = iid;
	}
	
	@Override
	public final void run() {
		switch (this.priority) {
			case 0: {
				final SerialExecutor executor = (SerialExecutor)this.target;
				final Runnable runnable = (Runnable)this.iid;
				try {
					runnable.run();
				}
				finally {
					// Called in finally so the next queued task still starts when the runnable
					// throws; otherwise active would stay set and later tasks would only wait.
					executor.scheduleNext();
				}
				return;
			}
			case 1: {
				((TypefaceLoader.Callback)this.target).onTypefaceLoaded((Typeface)this.iid);
				return;
			}
			case 2: {
				final Counter counter = (Counter)this.target;
				final CountListener listener = (CountListener)this.iid;
				int count;
				synchronized (counter.lock) {
					count = counter.count;
				}
				// The count is read under the counter's lock, and the listener is called after the
				// lock is released.
				listener.onCount(count);
				return;
			}
			case 3: {
				final CompatDelegate.SerialExecutor executor = (CompatDelegate.SerialExecutor)this.target;
				final Runnable runnable = (Runnable)this.iid;
				try {
					runnable.run();
				}
				finally {
					executor.scheduleNext();
				}
				return;
			}
			case 4: {
				final EventDispatcher dispatcher = (EventDispatcher)this.target;
				final String name = (String)this.iid;
				final MediaPlayerCore.Listener listener = dispatcher.listener;
				final int level = Flags.level;
				final EventCollector collector = listener.this$0.analytics;
				// One timestamp from the collector is shared by the dispatch call and the event it
				// carries.
				final EventSink.Time time = collector.newEventTime();
				collector.dispatch(time, 1024, new EventCall(time, name, 12));
				return;
			}
			case 5: {
				final RtspMessageChannel.Sender sender = (RtspMessageChannel.Sender)this.target;
				final byte[] data = (byte[])this.iid;
				try {
					sender.outputStream.write(data);
				}
				catch (Exception ex) {}
				return;
			}
			default: {
				final LogWriter logWriter = (LogWriter)this.target;
				final LogRecord record = (LogRecord)this.iid;
				logWriter.setState(LogWriter.State.STASHED);
				final LogWriter.Slot slot = LogWriter.Slot.WRITE_A;
				final Context context = logWriter.context;
				final String processName = ProcessName.getProcessName();
				// The main process logs under cache/tracer; other processes get their own folder,
				// e.g. process com.x:svc gives tracer-com.x-svc.
				final String string = processName.equals(context.getPackageName()) ? "tracer" : "tracer-" + Uri.encode(processName.replace(':', '-'));
				final File resolve = FilesKt.resolve(new File(context.getCacheDir(), string), "logs");
				try {
					// lets the checked IOException be caught below
					if (false) {
						throw (IOException)null;
					}
					// A failure here is caught below and the method carries on.
					Directories.create(resolve);
				}
				catch (IOException ex) {
					resolve.toString();
					final Defaults defaults = Defaults.INSTANCE;
				}
				// Ordinal 0 rotates both files and starts in a.log; ordinal 1 moves to b.log once
				// the current file passes 65536 bytes, and ordinal 2 moves back to a.log, e.g.
				// 70000 bytes under ordinal 1 switches to b.log.
				final int ordinal = logWriter.slot.ordinal();
				if (ordinal != 0) {
					if (ordinal != 1) {
						if (ordinal == 2) {
							if (logWriter.currentFile.length() > 65536L) {
								final File[] items = new File[1];
								final File file = items[0] = FilesKt.resolve(resolve, "a.log");
								LogWriter.Rotator.rotate(items);
								logWriter.currentFile = file;
								logWriter.slot = slot;
							}
						}
					}
					else {
						if (logWriter.currentFile.length() > 65536L) {
							final File[] items = new File[1];
							final File file = items[0] = FilesKt.resolve(resolve, "b.log");
							LogWriter.Rotator.rotate(items);
							logWriter.currentFile = file;
							logWriter.slot = LogWriter.Slot.WRITE_B;
						}
					}
				}
				else {
					final File[] items = new File[2];
					final File file = items[0] = FilesKt.resolve(resolve, "a.log");
					items[1] = FilesKt.resolve(resolve, "b.log");
					LogWriter.Rotator.rotate(items);
					logWriter.currentFile = file;
					logWriter.slot = slot;
				}
				final DataOutputStream stream;
				try {
					// Append mode keeps the records already in the current file.
					stream = new DataOutputStream(new FileOutputStream(logWriter.currentFile, true));
				}
				catch (IOException ex) {
					return;
				}
				try {
					// Each record is an 8-byte timestamp, a 4-byte length, then the data, so 10
					// data bytes take 22 bytes.
					stream.writeLong(record.timestamp);
					final byte[] data = record.data;
					stream.writeInt(data.length);
					stream.write(data);
					final Unit done = Unit.INSTANCE;
				}
				catch (Throwable t) {
					try {
						// The stream is closed through Closeables.closeSuppressing and t is
						// rethrown; an IOException ends the method quietly, and any other
						// throwable goes to the caller.
						Closeables.closeSuppressing(stream, t);
						throw t;
					}
					catch (IOException ex) {
						return;
					}
				}
				try {
					// After a successful write, errors on close are ignored.
					stream.close();
				}
				catch (IOException ex) {}
				return;
			}
		}
	}
}
