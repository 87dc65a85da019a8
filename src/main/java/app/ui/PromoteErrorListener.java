package app.ui;

import android.util.Log;

import c.a.b.p;
import c.a.b.t;

import com.bisdev.weddingphotoframe.PromoteActivity;

public class PromoteErrorListener implements p.a_2 {
    public final PromoteActivity promoteActivity;

    public PromoteErrorListener(PromoteActivity pa) {
        promoteActivity = pa;
    }

    @Override
    public void a(t error) {
        Log.d("kcdlog", "Error : " + error.toString());
        error.printStackTrace();
    }
}
