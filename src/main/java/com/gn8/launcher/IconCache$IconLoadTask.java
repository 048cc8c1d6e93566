package com.gn8.launcher;

/**
 * Loads one item's icon on the worker thread, then posts Workspace$PostedTask to reapply it on the
 * main thread.
 */
final class IconCache$IconLoadTask implements Runnable {
    final IconCache cache;
    final Object caller;
    final Object info;

    IconCache$IconLoadTask(IconCache cache, IconCache$ItemInfoUpdateReceiver caller, ItemInfoWithIcon info) {
        this.cache = cache;
        this.caller = caller;
        this.info = info;
    }

    @Override
    public void run() {
        ItemInfoWithIcon item = (ItemInfoWithIcon) info;
        item.icon = cache.getIcon(item.intent.getComponent());
        LauncherModel.sMainHandler.post(new Workspace$PostedTask(this, 3));
    }
}
