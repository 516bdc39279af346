/*
 * Entry screen that routes the user by stored flags. A true "sesion" flag in the "SESION"
 * preferences, written by Acceso_Usuario on a successful login, sends the user straight to
 * MainActivity. Otherwise, when the "tutoregistro" flag in "TUTORIALES" is not true, the intro
 * tutorial opens on top of this screen. Two buttons then lead to registration or to login, and
 * each finishes this activity.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Registro_Usuario;
import mx.pellevio.lion.com.grupodestinos.Tutorial.IntroActivity;

public class Index_Login extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_index__login);

        // SESION: con una sesion guardada se abre directo el menu principal
        if(getSharedPreferences("SESION", Context.MODE_PRIVATE).getBoolean("sesion",false)){
            startActivity(new Intent(Index_Login.this,MainActivity.class));
            finish();
            // finish() does not stop onCreate, so this return keeps the tutorial launch and button
            // setup from running for a screen that is already closing.
            return;
        }

        // TUTORIALES
        Boolean tutoregistro= getSharedPreferences("TUTORIALES", Context.MODE_PRIVATE).getBoolean("tutoregistro",false);
        // The tutorial starts without finishing this activity, so closing it lands back on these
        // buttons.
        if(!tutoregistro){
            Intent main = new Intent(Index_Login.this,IntroActivity.class);
            startActivity(main);
        }

        Button Crear_Perfil = (Button)findViewById(R.id.btnCrearPerfil);
        Crear_Perfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent int_registro = new Intent(Index_Login.this,Registro_Usuario.class);
                startActivity(int_registro);
                // This screen is finished, and Acceso_Usuario's Back handler launches a new
                // instance of it.
                finish();
            }
        });

        Button acceder = (Button)findViewById(R.id.btnAcceder);
        acceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent int_registro = new Intent(Index_Login.this,Acceso_Usuario.class);
                startActivity(int_registro);
                finish();
            }
        });


    }
}
