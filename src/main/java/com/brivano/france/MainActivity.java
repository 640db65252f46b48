package com.brivano.france;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivano.utils.MyBdd;
import com.brivano.utils.MyBddParam;
import com.jalretor.radiolib.objet.Pays;
import com.obtalin.ravenesslibrary.divers.MyFonts;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    public MyBddParam myBddParam;
    public MyFonts mf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBddParam = new MyBddParam(new MyBdd(this).getLink());
        initPaysSelected();
        mf = new MyFonts(this);
        setContentView(R.layout.activity_main);
    }

    private void initPaysSelected() {
        if (!myBddParam.getPaysSelected().CODE.isEmpty()) return;
        Pays pays = new Pays();
        pays.CODE = getString(R.string.code_pays).equals("ALL") ? Locale.getDefault().getCountry() : getString(R.string.code_pays);
        pays.NOM = new Locale("", pays.CODE).getDisplayCountry();
        myBddParam.setPaysSelected(pays);
    }
}
