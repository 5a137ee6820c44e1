package app.channels;

import android.util.SparseArray;

import actions.SessionStarter;
import app.core2.LazyThreadLocal;
import app.core2.NetworkUtils;
import app.serial.StringUtils;
import app.serial.TaskRunnable;
import app.tasks2.ParserCallback;
import app.tasks2.StartupTask;
import batch.ParallelTask;
import jobs.ItemTask;
import app.net.NetworkCache;
import player.StringFormat;
import unnamed.DeviceInfo;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
    public static final AppInitializer loader = new AppInitializer();
    public static final EpgRepository channelSource = new EpgRepository();
    /** The config store that the click counters are saved to (ConfigLoader's global strings). */
    public static final app.playstate.ConfigLoader configStore = new app.playstate.ConfigLoader();
    /**
     * The premium startup guard: in force, since no premium or licence is verified here, so a
     * premium entry clicked once the startup window has passed does nothing.
     */
    public static boolean vodStartupGuard = true;
    public static final ProgrammeLoader cache = new ProgrammeLoader();
    public static final ArchiveCache filter = new ArchiveCache();
    public static final CategoryManager sorter = new CategoryManager();
    public static final ChannelCache provider = new ChannelCache();

    // The same components under the names that other parts of the app use.
    public static final TaskScheduler instance = INSTANCE;
    public static final TaskScheduler settings = INSTANCE;
    /** When set, a refused premium action is consumed without its message. */
    public static volatile boolean silentMode;
    /**
     * Set while the channel lists are being rebuilt (isBusy) or held for an edit (isLocked); a
     * backup neither writes nor restores meanwhile. Nothing in this copy holds them yet.
     */
    public static volatile boolean isBusy;
    public static volatile boolean isLocked;
    /** Whether a reload of the channel lists is running; cleared when one ends. */
    public static final RefreshState refreshState = new RefreshState();

    /** The running state of the channel list reload. */
    public static final class RefreshState {
        public volatile boolean inProgress;

        /** True while a reload runs. */
        public final boolean isActive() {
            return inProgress;
        }
    }
    public static final TaskScheduler defaultScheduler = INSTANCE;
    public static final TaskScheduler scheduler = INSTANCE;
    public static final AppInitializer preferences = loader;
    public static final EpgRepository channels = channelSource;
    public static final EpgRepository repository = channelSource;
    public static final EpgRepository channelSource2 = channelSource;
    public static final EpgRepository catchupChannels = channelSource;
    public static final EpgRepository source = channelSource;
    public static final EpgRepository epgRepository = channelSource;
    public static final ProgrammeLoader programmeLoader = cache;
    public static final ProgrammeLoader epg = cache;
    public static final CategoryManager categories = sorter;
    public static final CategoryManager library = sorter;
    public static final CategoryManager vod = sorter;
    public static final CategoryManager categoryManager = sorter;
    public static final ChannelCache channelCache = provider;
    public static final ChannelCache store = provider;
    /** The catalogue as the VOD deep link opens it. */
    public static final CategoryManager vodRepository = sorter;
    /** The watch list as its clear item filters it (see CategoryManager.execute). */
    public static final CategoryManager background = sorter;
    /** The scheduler under the companion name that the merged tasks pass. */
    public static final TaskScheduler Companion = INSTANCE;
    /** Where a change of channel settings is told: see ChannelUpdates. */
    public static final ChannelUpdates channelUpdates = new ChannelUpdates(provider);
    /** The channel catalogue under the name that the guide loader reads it by. */
    public static final EpgRepository catalog = channelSource;
    /** The catalogue's data as the tag dialog reads it: see ChannelData. */
    public static final ChannelData data = new ChannelData();
    /** The guide's refresher, which the channel sync asks for a forced round. */
    public static final app.epg.search.EpgRefresher refresher = new app.epg.search.EpgRefresher(null);
    /** Set to skip the guide's first load until a load has run once. */
    public static boolean skipInitialLoad;
    public static boolean started;
    public static ScheduledThreadPoolExecutor executor;
    public static boolean delayPending;
    public static boolean warmedUp;

    static {
        createExecutor();
    }

    /** Drops the work that waits on the shared executor; running tasks finish. */
    public static void reset() {
        if (executor != null) {
            executor.getQueue().clear();
        }
    }

    /**
     * Null is ignored; otherwise every component shares the given executor.
     */
    public static void setExecutor(ScheduledThreadPoolExecutor executor) {
        if (executor == null) {
            return;
        }
        for (TaskScheduler2 iceFixChannel : Arrays.asList(
                loader, provider, channelSource, cache,
                filter,
                sorter
        )) {
            iceFixChannel.executor = executor;
        }
    }

    /** The same as mapParallel, under the name that the VOD catalogue calls. */
    public static CopyOnWriteArrayList runParallel(kotlin.sequences.Sequence sequence, kotlin.jvm.functions.Function1 mapper, int threads) {
        return mapParallel(sequence, mapper, threads);
    }

    // Applies the mapper to every element, on a fixed pool when more than one thread is requested.
    public static CopyOnWriteArrayList mapParallel(kotlin.sequences.Sequence sequence, kotlin.jvm.functions.Function1 mapper, int threads) {
        try {
            CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
            ParserCallback collector = new ParserCallback(mapper, 9, list);
            // An empty sequence returns an empty list without creating a pool.
            if (sequence.iterator().hasNext()) {
                if (threads <= 1) {
                    for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                        Object o = iterator.next();
                        collector.invoke(o);
                    }
                } else {
                    ExecutorService service = Executors.newFixedThreadPool(threads);
                    for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                        Object o = iterator.next();
                        service.execute(new ItemTask(collector, 4, o));
                    }
                    service.shutdown();
                    // Waits without a practical limit so the returned list is complete.
                    service.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ScheduledThreadPoolExecutor createExecutor() {
        // At least 4 core threads and a maximum of 12 or twice the CPU count, whichever is larger.
        int available = Math.max(4, Runtime.getRuntime().availableProcessors());
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(available);
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger THREAD_COUNTER = new AtomicInteger();

            @Override
            public final Thread newThread(Runnable runnable) {
                return new Thread(runnable, StringFormat.format("exec-", this.THREAD_COUNTER.incrementAndGet()));
            }
        };
        scheduledThreadPoolExecutor.setThreadFactory(threadFactory);
        scheduledThreadPoolExecutor.setMaximumPoolSize(Math.max(12, Runtime.getRuntime().availableProcessors() * 2));
        // Delayed tasks are dropped on shutdown rather than run.
        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        executor = scheduledThreadPoolExecutor;
        return scheduledThreadPoolExecutor;
    }

    // Runs the callback over the list, split round-robin across threads; sequentially it stops at the first result of 2.
    public static void findFirstParallel(List list, int i, app.functions.Callback callback) {
        try {
            // Parallel mode needs more than one thread and item; thread count is capped at the
            // list size, e.g. 5 items, 4 threads gives buckets of 2,1,1,1.
            if (i > 1 && list.size() > 1) {
                AtomicBoolean running = new AtomicBoolean(true);
                int min = Math.min(list.size(), i);
                LinkedList[] buckets = new LinkedList[min];
                int next = 0;
                for (int bucket = 0; bucket < min; bucket++) {
                    buckets[bucket] = new LinkedList<>();
                }
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    int following = index + 1;
                    // Guards against the index overflowing past Integer.MAX_VALUE.
                    if (index < 0) {
                        ia.j_2.G();
                        throw null;
                    }
                    buckets[index % min].add(o);
                    index = following;
                }
                ExecutorService service = Executors.newFixedThreadPool(min);
                for (; next < min; next++) {
                    LinkedList bucketList = buckets[next];
                    service.execute(new ParallelTask(running, bucketList, callback, 1));
                }
                service.shutdown();
                service.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                return;
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Object o = it2.next();
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Result 2 stops the loop; failures are reported and the loop moves on.
                    if (((Number) callback.invoke(o)).intValue() != 2) {
                        continue;
                    }
                } catch (InterruptedException unused) {
                    continue;
                } catch (Exception exception) {
                    NetworkUtils.reportException(exception, null);
                    continue;
                }
                break;
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static void schedule(Number number, kotlin.jvm.functions.Function0 action) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor;
        // Tasks are silently dropped when no executor exists or it is shut down.
        if (scheduledThreadPoolExecutor == null || scheduledThreadPoolExecutor.isShutdown()) {
            return;
        }
        scheduledThreadPoolExecutor.schedule(
                new TaskRunnable(6, action), number.longValue(),
                TimeUnit.MILLISECONDS
        );
    }

    /** Runs the task on the scheduler's pool with the default delay (see scheduleDefault). */
    public static void schedule(TaskScheduler scheduler, kotlin.jvm.functions.Function0 action) {
        scheduleDefault(scheduler, action);
    }

    /** Runs the task on the scheduler's pool with the default delay, under the names that the VOD and backup tasks use. */
    public static void launch(TaskScheduler scheduler, kotlin.jvm.functions.Function0 task) {
        scheduleDefault(scheduler, task);
    }

    /** Posts the task to the scheduler instead of running it inline. */
    public static void post(TaskScheduler scheduler, kotlin.jvm.functions.Function0 task) {
        scheduleDefault(scheduler, task);
    }

    /** Submits the task to the scheduler's pool with the default delay. */
    public static void submit(TaskScheduler scheduler, kotlin.jvm.functions.Function0 task) {
        scheduleDefault(scheduler, task);
    }

    public static void scheduleDefault(TaskScheduler scheduler, kotlin.jvm.functions.Function0 action) {
        Integer delay = 10;
        scheduler.getClass();
        schedule(delay, action);
    }

    /** Runs the task on the scheduler's pool with the default 10 ms delay. */
    public static void runInBackground(TaskScheduler scheduler, kotlin.jvm.functions.Function0 task) {
        scheduleDefault(scheduler, new ua.a_2() {
            @Override
            public Object b() {
                return task.invoke();
            }
        });
    }

    public static void startUp() {
        warmedUp = true;
        LazyThreadLocal<SparseArray<String>> entries = NetworkCache.entries;
        DeviceInfo.INSTANCE.load();
        NetworkCache.ready = true;
        // Schedules the startup task after a random 10 to 25 ms delay.
        schedule(StringUtils.randomBetween(StringUtils.secondsToMillis(10), StringUtils.secondsToMillis(25)), new StartupTask(19));
    }

    public static void scheduleDelayed(long j) {
        delayPending = true;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor;
        // With no shared executor a one-thread executor is created for this task only.
        if (scheduledThreadPoolExecutor == null) {
            scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        }
        if (scheduledThreadPoolExecutor.isShutdown()) {
            return;
        }
        scheduledThreadPoolExecutor.schedule(
                new SessionStarter(1), j,
                TimeUnit.MILLISECONDS
        );
    }

    public static void scheduleDefaultRange(TaskScheduler scheduler) {
        scheduler.getClass();
        // Delay is a random 2000 to 20000 ms.
        scheduleDelayed(StringUtils.randomBetween((long) (Integer.valueOf(2).doubleValue() * 1000.0d), (long) (Integer.valueOf(20).doubleValue() * 1000.0d)));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Channel settings changes: changes saves them and refreshes the lists that show them. */
    public static final class ChannelUpdates {
        public final ChannelCache changes;

        public ChannelUpdates(ChannelCache changes) {
            this.changes = changes;
        }
    }

    /** The channel catalogue's shared data. */
    public static final class ChannelData {
        public final TagRegistry tagRegistry = new TagRegistry();
    }

    /** The tags that the current channel list uses: knownTags follows the list as it is rebuilt. */
    public static final class TagRegistry {
        public final Collection<String> knownTags = new AbstractCollection<String>() {
            @Override
            public Iterator<String> iterator() {
                return channelSource.cache.tags.iterator();
            }

            @Override
            public int size() {
                return channelSource.cache.tags.size();
            }
        };
    }
}
