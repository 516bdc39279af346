/*
 * Shows a static screen from its layout under a toolbar titled "DATOS DE INTERÉS" and closes the
 * activity when the toolbar's navigation icon is tapped.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import mx.pellevio.lion.com.grupodestinos.R;

public class Info_DatosInteres extends AppCompatActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info__datos_interes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title goes on the toolbar before setSupportActionBar, so the action bar takes it
        // over instead of the activity label.
        toolbar.setTitle("DATOS DE INTERÉS");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Como te has registrado el click en el icono
                Info_DatosInteres.this.finish();
            }
        });


    }

}
