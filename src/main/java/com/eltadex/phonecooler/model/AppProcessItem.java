package com.eltadex.phonecooler.model;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

public class AppProcessItem {

    private AndroidAppProcess process;
    private boolean checked;


    public AppProcessItem(AndroidAppProcess process) {
        this.process = process;
        this.checked = true;
    }

    public AndroidAppProcess getProcess() {
        return process;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
