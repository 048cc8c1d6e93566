/*
 * Caches one SharedPreferences object and one editor per preferences file name, and reads and
 * writes typed values through them. Writes that commit go through applyValue: off the main thread
 * the editor commits at once, while on the main thread the commit is posted to a background
 * HandlerThread. Methods that do not commit only stage changes on the cached editor, and these are
 * written by the next commit of that file. The cache maps are only touched inside synchronized
 * methods.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PrefsManager {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static PrefsManager instance;
    public final Context context;
    public final PrefsHandler handler;
    /**
     * Maps a file name to its SharedPreferences, filled on first use of each name.
     */
    public final HashMap preferences;
    /**
     * Maps a file name to the single editor handed out for it, so staged changes from separate
     * calls collect on the same editor.
     */
    public final HashMap editors;
    /**
     * Records the file name of each file written through a committing put or removeLater; each
     * entry stores 0.
     */
    public final HashMap dirtyKeys;

    public PrefsManager(Context context) {
        // The thread must be started before getLooper, which waits for the looper once the thread
        // runs. Nothing here quits the thread.
        HandlerThread thread = new HandlerThread("prefs_thread");
        this.preferences = new HashMap();
        this.editors = new HashMap();
        this.dirtyKeys = new HashMap();
        // Keeps the application context so that a short-lived caller context is not held.
        this.context = context.getApplicationContext();
        thread.start();
        this.handler = new PrefsHandler(thread.getLooper());
    }

    /**
     * Name of the package's default preferences file; for example, package a.b gives
     * a.b_preferences.
     */
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Stages a value by its runtime type without committing. A null value or an unsupported type
     * such as Double is silently ignored.
     */
    public static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
            return;
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
            return;
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
            return;
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
            return;
        }
        // Any Set is passed on as a string set, so its elements must be Strings.
        if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    /**
     * The application context from the first call is kept; later calls return the same instance
     * whatever context they pass.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Commits the file's cached editor: synchronously off the main thread, and on the prefs thread
     * when called from the main thread.
     */
    public final void commit(String key) {
        SharedPreferences.Editor editor = this.getEditor(key);
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            this.handler.post(new ActionTask(editor, 0));
        }
    }

    /**
     * Loads and caches the file on first access; getInt, getString and getEditor repeat the same
     * pattern.
     */
    public final synchronized boolean getBoolean(String key, String prefKey, boolean def) {
        HashMap map = this.preferences;
        SharedPreferences pref = (SharedPreferences) map.get(key);
        if (pref == null) {
            pref = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
            map.put(key, pref);
        }
        return pref.getBoolean(prefKey, def);
    }

    /**
     * Returns the same editor for a file on every call, creating the file's SharedPreferences too
     * if no read has loaded it yet.
     */
    public final synchronized SharedPreferences.Editor getEditor(String key) {
        HashMap map = this.editors;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) map.get(key);
        if (editor == null) {
            HashMap prefMap = this.preferences;
            SharedPreferences pref = (SharedPreferences) prefMap.get(key);
            if (pref == null) {
                pref = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
                prefMap.put(key, pref);
            }
            editor = pref.edit();
            map.put(key, editor);
        }
        return editor;
    }

    /**
     * The default comes first in the arguments, followed by the file name and the key.
     */
    public final synchronized int getInt(int def, String key, String prefKey) {
        HashMap map = this.preferences;
        SharedPreferences pref = (SharedPreferences) map.get(key);
        if (pref == null) {
            pref = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
            map.put(key, pref);
        }
        return pref.getInt(prefKey, def);
    }

    public final synchronized String getString(String key, String prefKey, String def) {
        HashMap map = this.preferences;
        SharedPreferences pref = (SharedPreferences) map.get(key);
        if (pref == null) {
            pref = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
            map.put(key, pref);
        }
        return pref.getString(prefKey, def);
    }

    /**
     * Uses the same type dispatch as putValue, then commits everything staged on the editor,
     * including earlier uncommitted changes.
     */
    public final void applyValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // Off the main thread the commit runs inline and its errors are swallowed; on the main
        // thread a kind 0 DeferredTask commits on the prefs thread instead.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                editor.commit();
            } catch (Exception ignored) {
            }
        } else {
            this.handler.post(new DeferredTask(editor, 0));
        }
    }

    public final synchronized void putBoolean(String key, String prefKey, boolean value) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        this.applyValue(editor, prefKey, value);
    }

    /**
     * Stages the int on the file's editor; it reaches disk only with a later commit of the same
     * file.
     */
    public final void putIntNoCommit(int value, String key, String prefKey) {
        SharedPreferences.Editor editor = this.getEditor(key);
        putValue(editor, prefKey, value);
    }

    public final synchronized void putInt(int value, String key, String prefKey) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        this.applyValue(editor, prefKey, value);
    }

    public final synchronized void putLong(long value, String key, String prefKey) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        this.applyValue(editor, prefKey, value);
    }

    public final void putNoteSetting(String key, String value) {
        // Always targets one fixed notes file and only stages the value.
        SharedPreferences.Editor editor = this.getEditor("launcher.launcher.note_preferences");
        putValue(editor, key, value);
    }

    public final synchronized void putString(String key, String prefKey, String value) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        this.applyValue(editor, prefKey, value);
    }

    public final synchronized void putStringSet(String key, String prefKey, HashSet value) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        this.applyValue(editor, prefKey, value);
    }

    public final synchronized void removeLater(String key, String prefKey) {
        SharedPreferences.Editor editor = this.getEditor(key);
        this.dirtyKeys.put(key, 0);
        // Nothing is removed here; a ThemeLoadTask holding the editor and the key is posted to the
        // prefs thread.
        this.handler.post(new ThemeLoadTask(0, editor, prefKey));
    }

    public final void removeUncommitted(String key, String prefKey) {
        SharedPreferences.Editor editor = this.getEditor(key);
        // Stages the removal; it takes effect with the next commit of that file.
        editor.remove(prefKey);
    }
}
