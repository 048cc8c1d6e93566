package tags;

/** Log tags of the dispatcher. */
public enum LogTags {
    DEFAULT
}
