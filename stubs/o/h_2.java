// Stands in for libGDX's ParticleEmitter as read from a .p effect file: its particle count, sprite mode and image paths.
package o;

import java.io.BufferedReader;
import java.io.IOException;

public final class h_2 {
    public final y.c_2 B = new y.c_2();
    public y.c_2 u = new y.c_2();
    public c_2[] v = new c_2[0];
    public String b0 = "single";

    /** Reads one emitter, up to the blank line that ends its image paths. */
    public h_2(BufferedReader reader) throws IOException {
        String section = "";
        String line;
        while ((line = reader.readLine()) != null && !line.equals("- Image Paths -")) {
            if (line.startsWith("- ")) {
                section = line.trim();
            } else if (section.equals("- Count -") && line.startsWith("max: ")) {
                v = new c_2[Integer.parseInt(line.substring(5).trim())];
            } else if (line.startsWith("spriteMode: ")) {
                b0 = line.substring(12).trim();
            }
        }
        if (line == null) {
            throw new IOException("Missing image paths");
        }
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            B.a(line);
        }
    }
}
