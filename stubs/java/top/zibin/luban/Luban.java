// Replacement: Luban image compressor (top.zibin.luban, 1.0.x API), real JPEG compression.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类描述：图片压缩
 * Luban.get(ctx).load(file).putGear(THIRD_GEAR).setCompressListener(l).launch(): onStart() at
 * once, the work on a background thread, the result on the main thread. Third gear: the target
 * size and a size budget in KB follow the picture's aspect ratio and long side; small pictures
 * come back unchanged; others are sample-decoded, scaled, turned upright by their EXIF
 * orientation and written as JPEG, lowering the quality until the budget is met, to
 * cacheDir/luban_disk_cache/.
 */
public class Luban {

    /**
     * Only the third gear is defined in this stub, while the library also defines FIRST_GEAR.
     */
    public static final int THIRD_GEAR = 3;

    private static final String CACHE_DIR = "luban_disk_cache";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener compressListener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), CACHE_DIR));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /**
     * The gear is stored here, but launch() always runs thirdCompress, so every value gets
     * third-gear compression. The library switches to its separate first-gear algorithm for
     * FIRST_GEAR.
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public Luban launch() {
        final OnCompressListener listener = compressListener;
        final File source = file;
        if (listener != null) {
            listener.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = thirdCompress(source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        });
        return this;
    }

    private File thirdCompress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not a decodable image: " + path);
        }
        int shortSide = even(Math.min(width, height));
        int longSide = even(Math.max(width, height));
        double ratio = (double) shortSide / longSide;
        long fileKb = source.length() / 1024;

        int factor;
        double budgetKb;
        if (ratio <= 1 && ratio > 0.5625) {
            if (longSide < 1664) {
                if (fileKb < 150) {
                    return source;
                }
                factor = 1;
                budgetKb = Math.max(60, shortSide * (double) longSide / (1664.0 * 1664.0) * 150);
            } else if (longSide < 4990) {
                factor = 2;
                budgetKb = Math.max(60, (shortSide / 2) * (double) (longSide / 2) / (2495.0 * 2495.0) * 300);
            } else if (longSide < 10240) {
                factor = 4;
                budgetKb = Math.max(100, (shortSide / 4) * (double) (longSide / 4) / (2560.0 * 2560.0) * 300);
            } else {
                factor = Math.max(1, longSide / 1280);
                budgetKb = Math.max(100, (shortSide / factor) * (double) (longSide / factor) / (2560.0 * 2560.0) * 300);
            }
        } else if (ratio <= 0.5625 && ratio > 0.5) {
            if (longSide < 1280 && fileKb < 200) {
                return source;
            }
            factor = Math.max(1, longSide / 1280);
            budgetKb = Math.max(100, (shortSide / factor) * (double) (longSide / factor) / (1440.0 * 2560.0) * 400);
        } else {
            factor = Math.max(1, (int) Math.ceil(longSide / (1280.0 / ratio)));
            budgetKb = Math.max(100, (shortSide / factor) * (double) (longSide / factor) / (1280.0 * (1280.0 / ratio)) * 500);
        }

        int targetWidth = Math.max(1, width / factor);
        int targetHeight = Math.max(1, height / factor);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + path);
        }
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        int angle = rotation(path);
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (stream.size() / 1024 > budgetKb && quality > 10) {
            quality -= 6;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            stream.writeTo(fos);
        } finally {
            fos.close();
        }
        return out;
    }

    private static int even(int value) {
        return value % 2 == 1 ? value + 1 : value;
    }

    private static int rotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
