// Stand-in for the theme store's config server: serves the file or 127.0.0.1 URL that the "theme_config_url" setting names.
package com.welrovan.theme.store.config;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import u.WallpaperStoreFiles;

public final class ThemeConfigService {
    private ThemeConfigService() {
    }

    /** The store JSON ({layer_themes[], themes[]}); throws when no setting names one or it can't be read. */
    public static String getThemeConfig() throws IOException {
        String url = WallpaperStoreFiles.storePrefs != null ? WallpaperStoreFiles.storePrefs.getString("theme_config_url", null) : null;
        if (url == null || url.length() == 0) {
            throw new IOException("no theme_config_url set");
        }
        String text = readText(url);
        if (text == null) {
            throw new IOException("can't read " + url);
        }
        return text;
    }

    /** The text at an http(s) URL, a file: URL or a path, or null when it can't be read. */
    public static String readText(String location) {
        try {
            InputStream in;
            if (location.startsWith("http://") || location.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(location.startsWith("file:") ? new URL(location).getPath() : location);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
