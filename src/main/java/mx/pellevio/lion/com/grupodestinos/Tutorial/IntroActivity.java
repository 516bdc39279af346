package mx.pellevio.lion.com.grupodestinos.Tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Tutorial: lo que ofrece la app. Index_Login lo abre mientras TUTORIALES/tutoregistro sea false.
 */
public class IntroActivity extends AppCompatActivity {

    /**
     * Shows the tutorial. btnComenzar marks it as seen and closes it, returning to the screen that
     * opened it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        Button comenzar = (Button) findViewById(R.id.btnComenzar);
        comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //el tutorial ya se vio: no se vuelve a abrir al iniciar
                getSharedPreferences("TUTORIALES", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("tutoregistro", true)
                        .commit();
                // commit writes synchronously, so the flag is stored before the screen closes and
                // the next Index_Login reads it.
                finish();
            }
        });
    }
}
