/*
 * Shows the profile-editing screen by inflating its layout when created; no input handling or
 * network work happens in this activity.
 */
package mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import mx.pellevio.lion.com.grupodestinos.R;

public class Editar_Perfil extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar__perfil);
    }
}
