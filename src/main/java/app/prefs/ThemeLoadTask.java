/*
 * Runs one of several deferred jobs selected by kind: removing a preference key, forwarding a
 * billing result to a listener, showing a crop activity's loading view, draining a dispatch queue,
 * or building the list of downloadable themes from a JSON config. The kind fixes how target and
 * argument are cast in run(), so they must be supplied with matching types. The default kind
 * parses the config into ThemeInfo records, drops themes that are incomplete or already present on
 * disk, and numbers the rest from the view's counter. It then appends those in the Latest category
 * to the caller's list and orders that list by a stored sort preference.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.h_2;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.config.ThemeConfigService;

import loader.CropImageLoad;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import tags.LogTags;

import common.GameContext;

import x4.ThemeInfo;

import base.BaseWallpaperRenderer;

import sort.ThemeComparator;

import dispatch.DispatchQueue;

public final class ThemeLoadTask implements Runnable
{
    public final int kind;
    /**
     * Not final: the queue-draining kind replaces it with each polled runnable, so a re-dispatched
     * instance resumes with the next pending task.
     */
    public Object target;
    public final Object argument;

    public ThemeLoadTask(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets the same fields with argument given before target; the boolean is ignored and only
     * tells this form apart from the other constructor.
     */
    public ThemeLoadTask(Object argument, Object target, int kind, boolean unused)
    {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Counts the tasks run during this pass of the queue-draining kind.
        int n = 0;
        switch (kind)
        {
            case 0:
            {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
                // commit() blocks the running thread until the key removal is written.
                editor.remove((String) argument).commit();
                return;
            }
            case 1:
            {
                a_2 client = (a_2) target;
                h_2 result = (h_2) argument;
                // When a listener is registered, the result is passed to it with a null second
                // argument; otherwise the result is only logged.
                if (client.d.b != null)
                {
                    client.d.b.c(result, null);
                    return;
                }

                zzb.zzk("BillingClient",
                        "No valid listener is set in BroadcastManager");
                return;
            }
            case 2:
            {
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) argument;
                // The loading view is shown only if this load is still the activity's current
                // request, so a superseded load changes nothing.
                if (wallpaperCropActivity.currentRequest == (CropImageLoad) target)
                {
                    wallpaperCropActivity.loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3:
            {
                DispatchQueue dispatchQueue;
                do
                {
                    try
                    {
                        ((Runnable) target).run();
                    } catch (Throwable e)
                    {
                        // A throwing task is logged and the loop moves on, so one failure does not
                        // stop the rest of the queue.
                        Logger.handleException(e, LogTags.DEFAULT);
                    }
                    dispatchQueue = (DispatchQueue) argument;
                    Runnable runnable = dispatchQueue.pollTask();
                    // An empty queue ends the pass without re-dispatching.
                    if (runnable == null)
                    {
                        return;
                    }
                    // The polled task becomes the target, so a re-dispatched instance starts with
                    // that task. Trace: after the 16th task runs and a 17th is polled, n reaches
                    // 16, and from then on each poll asks isDispatchNeeded. A true answer sends
                    // this instance to dispatch and returns; a false answer keeps draining here.
                    target = runnable;
                    // after 16 tasks, hand the rest back to the dispatcher if it asks for it
                } while (++n < 16 || !dispatchQueue.dispatcher.isDispatchNeeded(dispatchQueue));
                dispatchQueue.dispatcher.dispatch(dispatchQueue, this);
                return;
            }
            default:
            {
                String str = null;
                try
                {
                    // Any failure fetching the config leaves str null, and the job then ends
                    // quietly below.
                    str = ThemeConfigService.getThemeConfig();
                } catch (Exception e)
                {
                    // no config available
                }
                if (!TextUtils.isEmpty(str))
                {
                    ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();
                    try
                    {
                        JSONObject object = new JSONObject(str);
                        // layer_themes is optional and may be missing or empty. themes is read
                        // later with getJSONArray, which throws when the key is missing, so the
                        // catch runs and the caller's list is left untouched.
                        JSONArray layerThemes = object.optJSONArray("layer_themes");
                        // The view supplies the package name check, the context for preferences,
                        // and the position counter shared by both loops.
                        ThemeLatestView view = (ThemeLatestView) argument;
                        if (layerThemes != null && layerThemes.length() > 0)
                        {
                            for (int index = 0; index < layerThemes.length(); index++)
                            {
                                JSONObject themeObject = layerThemes.getJSONObject(index);
                                ThemeInfo info = new ThemeInfo();
                                // optString and optInt return an empty string or 0 for absent keys
                                // rather than throwing.
                                info.name = themeObject.optString("theme_name");
                                info.dirPath = GameContext.themeDir;
                                info.id = themeObject.optInt("theme_id");
                                info.likeNum = themeObject.optInt("theme_like");
                                info.zipSize = themeObject.optDouble("zip_size");
                                info.isPrime = themeObject.optInt("prime_tag") == 1;
                                // When the host app's package name equals this fixed one, every
                                // theme is treated as prime.
                                if ("launcher.mi.launcher.v2".equals(view.getContext().getPackageName()))
                                {
                                    info.isPrime = true;
                                }

                                info.previewUrls.clear();
                                JSONArray array1 = themeObject.optJSONArray("theme_preview");
                                if (array1 != null)
                                {
                                    for (int j = 0; j < array1.length(); j++)
                                    {
                                        String url = array1.getString(j);
                                        // Each preview URL is percent-encoded except for the
                                        // characters listed in the second argument, so separators
                                        // such as : / ? & = stay intact.
                                        String encoded = Uri.encode(url, "-![.:/,%?&=]");
                                        info.previewUrls.add(encoded);
                                    }
                                }
                                if (info.previewUrls != null)
                                {
                                    // A theme with no previews is skipped; otherwise the first
                                    // preview becomes the main one.
                                    if (info.previewUrls.size() <= 0)
                                    {
                                        continue;
                                    }
                                    info.previewUrl = (String) info.previewUrls.get(0);
                                }

                                info.categories.clear();
                                // category_name is required here: if an entry lacks it,
                                // getJSONArray throws and the whole parse stops in the catch, not
                                // just this theme.
                                JSONArray array2 = themeObject.getJSONArray("category_name");
                                for (int j2 = 0; j2 < array2.length(); j2++)
                                {
                                    info.categories.add(array2.getString(j2));
                                }
                                if (info.categories != null)
                                {
                                    // A theme with an empty category list is skipped; otherwise
                                    // the first category is the one the Latest filter below
                                    // checks.
                                    if (info.categories.size() <= 0)
                                    {
                                        continue;
                                    }
                                    info.category = (String) info.categories.get(0);
                                }

                                String zipUrl = themeObject.optString("zip_url");
                                // A missing zip_url gives an empty string, which stays empty after
                                // encoding, so such themes are skipped.
                                info.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                                if (TextUtils.isEmpty(info.zipUrl))
                                {
                                    continue;
                                }
                                info.isOnline = true;
                                // The prefix "com.welrovan.theme." is 19 characters long, so
                                // substring(19) gives back info.name. A theme named "Ocean" is
                                // looked for at themeDir + "Ocean". If that folder exists, the
                                // theme counts as installed and is left out. Only listed themes
                                // use up a position.
                                info.packageName = "com.welrovan.theme." + info.name;
                                String folder = info.packageName.substring(19);
                                if (!new File(info.dirPath + folder).exists())
                                {
                                    info.position = view.nextPosition++;
                                    themes.add(info);
                                }
                            }
                        }

                        JSONArray array = object.getJSONArray("themes");
                        for (int index = 0; index < array.length(); index++)
                        {
                            // Entries here follow the same rules as layer_themes and additionally
                            // record tag_category, which layer entries never fill.
                            JSONObject themeObject = array.getJSONObject(index);
                            ThemeInfo info = new ThemeInfo();
                            info.name = themeObject.optString("theme_name");
                            info.dirPath = GameContext.themeDir;
                            info.id = themeObject.optInt("theme_id");
                            info.likeNum = themeObject.optInt("theme_like");
                            info.zipSize = themeObject.optDouble("zip_size");
                            info.isPrime = themeObject.optInt("prime_tag") == 1;
                            if ("launcher.mi.launcher.v2".equals(view.getContext().getPackageName()))
                            {
                                info.isPrime = true;
                            }

                            info.tagCategories.clear();
                            // tag_category is optional; its values are kept for the tag-pinning
                            // check below.
                            JSONArray array2 = themeObject.optJSONArray("tag_category");
                            if (array2 != null)
                            {
                                for (int k = 0; k < array2.length(); k++)
                                {
                                    info.tagCategories.add(array2.getString(k));
                                }
                            }

                            info.previewUrls.clear();
                            JSONArray array3 = themeObject.optJSONArray("theme_preview");
                            if (array3 != null)
                            {
                                for (int k = 0; k < array3.length(); k++)
                                {
                                    String url = array3.getString(k);
                                    String encoded = Uri.encode(url, "-![.:/,%?&=]");
                                    info.previewUrls.add(encoded);
                                }
                            }
                            if (info.previewUrls != null)
                            {
                                if (info.previewUrls.size() <= 0)
                                {
                                    continue;
                                }
                                info.previewUrl = (String) info.previewUrls.get(0);
                            }

                            info.categories.clear();
                            JSONArray array4 = themeObject.getJSONArray("category_name");
                            for (int l = 0; l < array4.length(); l++)
                            {
                                info.categories.add(array4.getString(l));
                            }
                            if (info.categories != null)
                            {
                                if (info.categories.size() <= 0)
                                {
                                    continue;
                                }
                                info.category = (String) info.categories.get(0);
                            }

                            String zipUrl = themeObject.optString("zip_url");
                            info.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                            if (TextUtils.isEmpty(info.zipUrl))
                            {
                                continue;
                            }
                            info.isOnline = true;
                            info.packageName = "com.welrovan.theme." + info.name;
                            String folder = info.packageName.substring(19);
                            if (!new File(info.dirPath + folder).exists())
                            {
                                // Positions continue from where the layer_themes loop stopped,
                                // because both loops share view.nextPosition. For example, three
                                // kept layer themes starting at 0 mean the first theme kept here
                                // gets position 3.
                                info.position = view.nextPosition++;
                                themes.add(info);
                            }
                        }

                        // Collects themes pinned by tag, so they can be moved to the front after
                        // shuffling.
                        ArrayList<ThemeInfo> arrayList = new ArrayList<ThemeInfo>();
                        // The caller's list is the output; matching themes are appended to it
                        // without clearing it first.
                        ArrayList<ThemeInfo> result = (ArrayList<ThemeInfo>) target;
                        outer:
                        for (ThemeInfo o : themes)
                        {
                            // the featured tag string is empty, so no theme is pinned here
                            if (!TextUtils.isEmpty(""))
                            {
                                for (String tag : (ArrayList<String>) o.tagCategories)
                                {
                                    if ("".contains(tag))
                                    {
                                        result.add(o);
                                        arrayList.add(o);
                                        continue outer;
                                    }
                                }
                            }
                            // Only themes whose first category equals Latest, ignoring case, are
                            // added to the result.
                            if (o.category.equalsIgnoreCase("Latest"))
                            {
                                result.add(o);
                            }
                        }

                        if (BaseWallpaperRenderer.isNotEmpty(result))
                        {
                            SharedPreferences sharedPreferences = view.context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                            int i2;
                            try
                            {
                                // getInt throws if the stored value has another type; in that case
                                // the bad entry is removed and the default order 0 is used.
                                i2 = sharedPreferences.getInt("theme_latest_sort", 0);
                            } catch (Exception e5)
                            {
                                sharedPreferences.edit().remove("theme_latest_sort").apply();
                                i2 = 0;
                            }
                            // Order 0 shuffles the list and then brings pinned themes forward.
                            // With more than 2 pinned, two random ones are swapped into positions
                            // 0 and 1; with fewer, all of them are moved to the front in their
                            // collected order.
                            if (i2 == 0)
                            {
                                Collections.shuffle(result);
                                if (BaseWallpaperRenderer.isNotEmpty(arrayList))
                                {
                                    if (arrayList.size() > 2)
                                    {
                                        Collections.shuffle(arrayList);
                                        Collections.swap(result, 0, result.indexOf(arrayList.get(0)));
                                        Collections.swap(result, 1, result.indexOf(arrayList.get(1)));
                                        return;
                                    }
                                    result.removeAll(arrayList);
                                    result.addAll(0, arrayList);
                                }
                                return;
                            }
                            // Order 1 sorts with the comparator in mode 1; any other stored value
                            // keeps the list in collected order.
                            if (i2 == 1)
                            {
                                Collections.sort(result, new ThemeComparator(1));
                                return;
                            }
                        }
                        return;
                    } catch (Exception e6)
                    {
                        // A JSON error in either loop happens before anything is appended, so it
                        // is printed and the caller's list stays as it was.
                        e6.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
