/*
 * Login screen that checks the email and password fields, then POSTs them as JSON to the
 * user-access endpoint through the shared VolleyRP request queue. ValidarCampos stores the
 * accepted values in Correo_ok and Psw_ok, and accesoappweb is called with them only when both
 * pass, so validation must run before each request. A status 1 reply saves profile fields to the
 * "PERFIL" preferences and a true "sesion" flag to "SESION", then opens MainActivity and closes
 * this screen. Other statuses, JSON parse failures and network errors show a toast and hide the
 * progress bar. Back navigation returns to Index_Login.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Recuperar_psw;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Validaciones;

import org.json.JSONException;
import org.json.JSONObject;

public class Acceso_Usuario extends AppCompatActivity {
    ProgressBar ProgressAcceso;
    EditText Correo,Pass;
    Button BtnIngresar;
    TextView txt_recupPSW;
    /**
     * Assigned only by ValidarCampos when the matching field passes, so they can still hold values
     * from an earlier valid attempt.
     */
    String Correo_ok,Psw_ok;
    Validaciones va_Acceso=new Validaciones();
    private RequestQueue mRequest;
    private VolleyRP volley;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_acceso__usuario);

        // Obtains the VolleyRP instance and its queue; accesoappweb fetches both again before each
        // request.
        volley=volley.getInstance(this);
        mRequest=volley.getRequestQueue();

        //obtencion de datos y vista principal
        ProgressAcceso=(ProgressBar)findViewById(R.id.login_progress);
        Correo=(EditText)findViewById(R.id.email);
        Pass=(EditText)findViewById(R.id.password);
        txt_recupPSW=(TextView)findViewById(R.id.TxtRecuperapsw);
        // Opens password recovery on top of this screen without finishing it, so Back from there
        // returns here.
        txt_recupPSW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Acceso_Usuario.this, Recuperar_psw.class));
            }
        });


        // acceder con app web
        BtnIngresar=(Button)findViewById(R.id.email_sign_in_button);
        BtnIngresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails, the field errors set inside ValidarCampos are the only
                // feedback the user sees.
                if(ValidarCampos()){
                    accesoappweb(Correo_ok,Psw_ok);
                }
                else {
                    //todo no se puede tratar de acceder, integrar msn o toas, mensaje
                    System.out.println("Ha ocurrido un error al tratar de iniciar sesión");
                }
            }
        });
    }

    //validacion de campos acceso
    private boolean ValidarCampos() {
        // Both fields are checked on every call, with no early return, so both can show their
        // errors after a single tap.
        Boolean tempCorreo=false,tempPass=false;

        if(va_Acceso.validarVacios(Correo.getText().toString().trim())){
            if(va_Acceso.validarEmail(Correo.getText().toString().trim(),99)){
                Correo_ok=Correo.getText().toString().trim();
                Correo.setError(null);
                tempCorreo=true;
            }
            else {
                Correo.setError("Email no valido");
            }
        }
        else{
            Correo.setError("Campo requerido");
        }

        if(va_Acceso.validarVacios(Pass.getText().toString().trim())){
            // The length is measured after trimming, so "  abc1234 " counts as 7 characters and is
            // rejected.
            if(Pass.getText().toString().trim().length()>=8){
                Psw_ok=Pass.getText().toString().trim();
                Pass.setError(null);
                tempPass=true;
            }
            else{
                Pass.setError("La contraseña es demasiado corta");
            }
        }
        else{
            Pass.setError("Campo requerido");
        }

        if(tempCorreo==true&&tempPass==true){
            return true;
        }
        return  false;
    }

    //metodo para acceder por herramientas de la app desde la app movil

    private void accesoappweb(final String mail,final String password){
        ProgressAcceso.setVisibility(View.VISIBLE);

        volley= volley.getInstance(this);
        mRequest=volley.getRequestQueue();
        // The request body becomes a JSON object with "mail" and "password" string members.
        HashMap<String,String> hashMapToken=new HashMap<>();
        hashMapToken.put("mail",mail);
        hashMapToken.put("password",password);

        System.out.println("parametros: mail "+mail);
        // confirmar pase de  parametros

        Log.e("confirmar antes post:",mail);

        JsonObjectRequest SolicitudPotaAcceso=new JsonObjectRequest(Request.Method.POST, Constantes.GET_USUARIO, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("datos",response.toString());
                try {
                    int estado=response.getInt("status");
                    // The first element of "datos" is read before the status is examined, so a
                    // reply without a non-empty "datos" array goes to the catch block whatever its
                    // status, including 3.
                    JSONObject datos=response.getJSONArray("datos").getJSONObject(0);
                    switch (estado){
                        case 1:

                            //guardar datos en el dispositivo (sin sqlite) para guardar  sesion
                            SharedPreferences per= getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
                            per.edit()
                                    .putString("nombre",datos.getString("nombre"))
                                    .putString("apellido",datos.getString("apellido"))
                                    .putString("pais",datos.getString("pais"))
                                    .putString("mail", mail)
                                    .commit();

                            // Index_Login reads this flag on start and skips straight to
                            // MainActivity while it is true.
                            SharedPreferences sesion=getSharedPreferences("SESION",Context.MODE_PRIVATE);
                            sesion.edit().putBoolean("sesion",true).commit();

                            //progress off mantener
                            ProgressAcceso.setVisibility(View.GONE);
                            // acceso concedido
                            Toast.makeText(Acceso_Usuario.this, "Acceso Exitoso", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(Acceso_Usuario.this,MainActivity.class));
                            // Finishing removes the login screen from the back stack, so Back in
                            // MainActivity does not return to it.
                            finish();
                            break;

                        case 2:
                            //mensaje datos incorrectos
                            Toast.makeText(Acceso_Usuario.this, "¡Error!, Verifique su usuario y contraseña e intente nuevamente", Toast.LENGTH_LONG).show();
                            ProgressAcceso.setVisibility(View.GONE);
                            break;

                        case 3:
                            // Status 3 shows the server's own "mensaje" text instead of a fixed
                            // message.
                            String msn=response.getString("mensaje");
                            Toast.makeText(Acceso_Usuario.this, msn, Toast.LENGTH_LONG).show();
                            ProgressAcceso.setVisibility(View.GONE);
                            break;

                        default:
                            //mensaje de error
                            Toast.makeText(Acceso_Usuario.this, "¡Error!, Verifique su usuario y contraseña e intente nuevamente", Toast.LENGTH_LONG).show();
                            ProgressAcceso.setVisibility(View.GONE);
                            break;
                    }
                } catch (JSONException e) {
                        // Parse failures get the same wording as rejected credentials, so the user
                        // cannot tell the two apart.
                        Toast.makeText(Acceso_Usuario.this, "¡Error!, Verifique su usuario y contraseña e intente nuevamente", Toast.LENGTH_LONG).show();
                        ProgressAcceso.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers transport and HTTP failures; the toast blames the connection whatever the
                // VolleyError cause.
                Toast.makeText(Acceso_Usuario.this, "No se pudo acceder, Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                ProgressAcceso.setVisibility(View.GONE);
                Log.d("string00","Error Volley: "+error.getMessage());
            }
        });
        // The request goes onto the queue obtained a few lines above, together with this activity
        // as context.
        volley.addToQueue(SolicitudPotaAcceso,mRequest,this,volley);
    }

    @Override
    public void onBackPressed() {
        // Back restarts Index_Login and finishes this screen, rather than relying on whatever
        // activity is below it in the stack.
        startActivity(new Intent(Acceso_Usuario.this, Index_Login.class));
        finish();
    }
}
