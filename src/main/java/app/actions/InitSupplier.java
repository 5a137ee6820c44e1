package app.actions;

import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.core.DeviceIds;
import app.core.StartupHelper;
import app.core.TrustAllHostnameVerifier;
import app.core.TrustAllManager;
import app.core.UserIds;

import app.core2.NetworkUtils;

import app.http.HttpFetcher;

import app.playback.CastManager;

import app.playstate.ConfigLoader;

import app.reporting.ReportingConfig;

import app.serial.StringUtils;

import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;

import app.tasks.AppTask;

import app.tasks2.ActionDispatcher;
import app.tasks2.MenuAction;
import app.tasks2.ResponseHandler;

import app.units.UnitLabels;

import kotlin.text.CharsKt;

import app.core3.DeferredCheck;

import premium.PremiumManager;

import studio.daldefen.ottnavigator.BaseApplication;

import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class InitSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BaseApplication app;

    public InitSupplier(BaseApplication app, int mode) {
        this.app = app;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        String[] l = UnitLabels.labels;
        BaseApplication app = this.app;
        switch (this.mode) {
            case 0: {
                String key = Closeables.hiddenString(26796300959744L, l);
                long expires = StringUtils.orDefault(0, StringUtils.parseLongOrNull(AppInitializer.getSetting(key))) * 1000L
                        + StringUtils.hoursToMillis(12);
                long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                if (expires < now) {
                    ConfigLoader.putGlobalString(Closeables.hiddenString(26813480828928L, l),
                            String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000)));
                    if (app.isBypassCheckEnabled()) {
                        NetworkUtils.scheduleDelayed(StringUtils.minutesToMillis(2), new DeferredCheck(4));
                    }
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                StartupHelper.init(false, null);
                String deviceId = DeviceIds.getDeviceId();
                ReportingConfig.configure(UserIds.fromDeviceId(deviceId));
                if (AppFlags.deviceHashEnabled) {
                    int h = deviceId != null ? deviceId.hashCode() : 0;
                    CharsKt.checkRadix(36);
                    // the hash is rendered as an unsigned 32-bit value in base 36
                    long val = (long) h & 4294967295L;
                    String hash;
                    if (val >= 0L) {
                        CharsKt.checkRadix(36);
                        hash = Long.toString(val, 36);
                    } else {
                        long quot = (val >>> 1) / (long) 36 << 1;
                        long rem = val - quot * (long) 36;
                        if (rem >= (long) 36) {
                            rem -= (long) 36;
                            ++quot;
                        }

                        CharsKt.checkRadix(36);
                        String quotText = Long.toString(quot, 36);
                        CharsKt.checkRadix(36);
                        hash = quotText.concat(Long.toString(rem, 36));
                    }

                    HttpFetcher.deviceHash = hash;
                }

                if (Settings2.ignoreSslErrors.getBoolean(true)) {
                    try {
                        TrustAllManager trustManager = new TrustAllManager();
                        HttpsURLConnection.setDefaultHostnameVerifier(new TrustAllHostnameVerifier());
                        SSLContext sslContext = SSLContext.getInstance(Closeables.hiddenString(11742440587264L, l));
                        if (sslContext != null) {
                            sslContext.init(null, (TrustManager[]) (new TrustAllManager[]{trustManager}), new SecureRandom());
                            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                            HttpFetcher.interceptors.add(new ResponseHandler(sslContext, 7, trustManager));
                        }

                        sslContext = SSLContext.getInstance(Closeables.hiddenString(11759620456448L, l));
                        if (sslContext != null) {
                            sslContext.init(null, (TrustManager[]) (new TrustAllManager[]{trustManager}), new SecureRandom());
                            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                        }
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, (String) null);
                    }
                }

                try {
                    System.setProperty(Closeables.hiddenString(11776800325632L, l),
                            Closeables.hiddenString(11884174508032L, l));
                    Security.setProperty(Closeables.hiddenString(11909944311808L, l),
                            Closeables.hiddenString(12055973199872L, l));
                } catch (Exception e) {
                    NetworkUtils.reportException(e, (String) null);
                }

                TaskScheduler.schedule(TaskScheduler.Companion, new AppTask(19, app));
                PremiumManager dep = app.premiumManager;
                if (dep != null)
                    dep.activate();

                CastManager.initCast(app);
                int lastStart = AppSettings.lastStartTime.getSeconds();
                if (lastStart * 1000L + (long) (Integer.valueOf(10).doubleValue() * 1000L)
                        >= System.currentTimeMillis() + NetworkUtils.lastErrorTime)
                    PlaybackEvents.post(new MenuAction(27));

                PlaybackEvents.post(new ActionDispatcher(25));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
