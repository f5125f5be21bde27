/* Stand-in for the K4LVideoTrimmer library, which no registry serves: a small trimmer view that cuts
   MP4 files with mp4parser. */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Lays out a VideoView, two plain SeekBars for start and end in milliseconds, a time label, and
 * Cancel and Save buttons, rather than the library's thumbnail timeline and range bar. Save takes
 * the listener, source and range as they stand at the click, calls onTrimStarted, then trims on a
 * worker thread held in a static set shared by all instances, and posts getResult or onError to
 * the main looper. destroy interrupts the running workers of every instance; an interrupted worker
 * deletes its file and reports nothing. A source whose length can't be read gets a zero-length
 * range.
 */
public class K4LVideoTrimmer extends LinearLayout {

    private static final Set<Thread> RUNNING = Collections.synchronizedSet(new HashSet<Thread>());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView rangeText;
    private OnTrimVideoListener listener;
    private File source;
    private String destinationPath;
    private int maxDurationMs = Integer.MAX_VALUE;
    private boolean adjusting;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        videoView.setOnErrorListener((player, what, extra) -> true);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        rangeText = new TextView(context);
        addView(startBar);
        addView(endBar);
        addView(rangeText);
        SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                keepRange(bar == startBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(onChange);
        endBar.setOnSeekBarChangeListener(onChange);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelAction();
            }
        });
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        buttons.addView(cancel);
        buttons.addView(save);
        addView(buttons);
        setDuration(0);
    }

    /** Cancels every trim still running; a cancelled trim leaves no file and reports nothing. */
    public void destroy() {
        synchronized (RUNNING) {
            for (Thread thread : RUNNING) {
                thread.interrupt();
            }
        }
    }

    public void setMaxDuration(int seconds) {
        maxDurationMs = seconds * 1000;
        keepRange(true);
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setVideoURI(Uri uri) {
        source = uri.getPath() == null ? null : new File(uri.getPath());
        videoView.setVideoURI(uri);
        long duration;
        try {
            duration = source == null ? 0 : readDurationMs(source);
        } catch (Exception e) {
            duration = 0;
        }
        setDuration((int) Math.min(duration, Integer.MAX_VALUE));
    }

    private void setDuration(int durationMs) {
        adjusting = true;
        startBar.setMax(durationMs);
        endBar.setMax(durationMs);
        startBar.setProgress(0);
        endBar.setProgress(durationMs);
        adjusting = false;
        keepRange(true);
    }

    // Keeps start <= end and end - start <= max; the bar that did not move follows the one that did.
    private void keepRange(boolean startMoved) {
        if (adjusting) {
            return;
        }
        adjusting = true;
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        if (startMoved) {
            end = Math.max(end, start);
            end = (int) Math.min(end, (long) start + maxDurationMs);
        } else {
            start = Math.min(start, end);
            start = (int) Math.max(start, (long) end - maxDurationMs);
        }
        startBar.setProgress(start);
        endBar.setProgress(end);
        rangeText.setText(time(start) + " - " + time(end));
        adjusting = false;
        if (startMoved) {
            videoView.seekTo(start);
        }
    }

    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void save() {
        final OnTrimVideoListener target = listener;
        final File src = source;
        final File dir = destinationPath == null ? null : new File(destinationPath);
        final long start = startBar.getProgress();
        final long end = endBar.getProgress();
        if (target != null) {
            target.onTrimStarted();
        }
        Thread worker = new Thread("K4LVideoTrimmer") {
            @Override
            public void run() {
                File out = null;
                String error = null;
                try {
                    if (src == null || dir == null) {
                        throw new IOException("No video or destination set");
                    }
                    out = trim(src, dir, start, end);
                } catch (Throwable e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                } finally {
                    RUNNING.remove(this);
                }
                if (isInterrupted()) {
                    if (out != null) {
                        out.delete();
                    }
                    return;
                }
                final File result = out;
                final String reason = "Trimming failed: " + error;
                mainHandler.post(() -> {
                    if (target == null) {
                        return;
                    }
                    if (result != null) {
                        target.getResult(Uri.fromFile(result));
                    } else {
                        target.onError(reason);
                    }
                });
            }
        };
        RUNNING.add(worker);
        worker.start();
    }

    static long readDurationMs(File src) throws IOException {
        List<Track> tracks = open(src).getTracks();
        try {
            return Math.round(seconds(tracks) * 1000);
        } finally {
            close(tracks);
        }
    }

    /** Copies [startMs, endMs) of src into a new MP4 in dir; the start snaps back to a video sync sample. */
    static File trim(File src, File dir, long startMs, long endMs) throws IOException {
        List<Track> tracks = open(src).getTracks();
        File out = null;
        try {
            if (endMs <= startMs) {
                throw new IOException("Empty range");
            }
            double start = startMs / 1000.0;
            double end = endMs / 1000.0;
            if (start >= seconds(tracks)) {
                throw new IOException("Range is outside the video");
            }
            for (Track track : tracks) {
                long[] sync = track.getSyncSamples();
                if ("vide".equals(track.getHandler()) && sync != null && sync.length > 0) {
                    double[] times = sampleTimes(track);
                    double snapped = 0;
                    for (long sample : sync) {
                        if (sample - 1 < times.length && times[(int) sample - 1] <= start) {
                            snapped = Math.max(snapped, times[(int) sample - 1]);
                        }
                    }
                    start = snapped;
                    break;
                }
            }
            List<Track> clipped = new ArrayList<>();
            for (Track track : tracks) {
                double[] times = sampleTimes(track);
                int from = firstAtOrAfter(times, start);
                int to = firstAtOrAfter(times, end);
                if (to > from) {
                    clipped.add(new ClippedTrack(track, from, to));
                }
            }
            if (clipped.isEmpty()) {
                throw new IOException("Empty range");
            }
            Container container = new DefaultMp4Builder().build(new Movie(clipped));
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            String name = "trimmedVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            out = new File(dir, name + ".mp4");
            for (int i = 1; out.exists(); i++) {
                out = new File(dir, name + "_" + i + ".mp4");
            }
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("Cancelled");
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
            return out;
        } catch (Throwable e) {
            if (out != null) {
                out.delete();
            }
            throw e;
        } finally {
            close(tracks);
        }
    }

    // Reads the movie after checking that the file starts like an MP4, so other files fail cleanly.
    private static Movie open(File src) throws IOException {
        if (!src.isFile()) {
            throw new IOException("File not found: " + src);
        }
        byte[] head = new byte[8];
        try (DataInputStream in = new DataInputStream(new FileInputStream(src))) {
            in.readFully(head);
        } catch (IOException e) {
            throw new IOException("Not an MP4 file: " + src);
        }
        String type = new String(head, 4, 4, "ISO-8859-1");
        if (!Arrays.asList("ftyp", "moov", "mdat", "free", "skip", "wide").contains(type)) {
            throw new IOException("Not an MP4 file: " + src);
        }
        Movie movie;
        try {
            movie = MovieCreator.build(src.getPath());
        } catch (RuntimeException e) {
            throw new IOException("Not an MP4 file: " + src, e);
        }
        if (movie.getTracks().isEmpty()) {
            throw new IOException("No tracks in " + src);
        }
        return movie;
    }

    private static double seconds(List<Track> tracks) {
        double length = 0;
        for (Track track : tracks) {
            length = Math.max(length, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
        }
        return length;
    }

    private static double[] sampleTimes(Track track) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double[] times = new double[durations.length];
        double time = 0;
        for (int i = 0; i < durations.length; i++) {
            times[i] = time;
            time += durations[i] / timescale;
        }
        return times;
    }

    private static int firstAtOrAfter(double[] times, double time) {
        for (int i = 0; i < times.length; i++) {
            if (times[i] >= time) {
                return i;
            }
        }
        return times.length;
    }

    private static void close(List<Track> tracks) {
        for (Track track : tracks) {
            try {
                track.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
