// Stand-in for Glide's Priority: the order in which queued loads are decoded.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
