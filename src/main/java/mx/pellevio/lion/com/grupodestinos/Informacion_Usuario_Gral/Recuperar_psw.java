/*
 * Lets a user request a password reset by email. A button click trims the email field and checks
 * it with Validaciones, first for being non-empty and then for being a valid email. Only if both
 * checks pass does it call Recuperar_psw, which locks the input, shows a progress bar and posts
 * the address as JSON through the VolleyRP queue. Every reply, parse failure or network error
 * hides the progress bar, shows a toast and closes the activity, so the screen serves a single
 * attempt.
 */
package mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Validaciones;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONException;
import org.json.JSONObject;

public class Recuperar_psw extends AppCompatActivity implements Response.Listener<JSONObject>, Response.ErrorListener {


    EditText imputCorreo;
    Button btn_Recuperar_psw;
    ProgressBar barra_progreso;
    /**
     * Message area hidden when a request starts and shown again when the server answers with a
     * status other than 1 or the reply cannot be parsed.
     */
    LinearLayout linearMensaje;
    /**
     * Validator used by the click handler; its validarVacios and validarEmail results decide
     * whether any request is sent.
     */
    Validaciones va_reg = new Validaciones();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these two calls
        // come first; together they hide the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recuperar_psw);

        imputCorreo = (EditText) findViewById(R.id.editT_Correo);
        btn_Recuperar_psw = (Button) findViewById(R.id.btn_RecupPsw);
        barra_progreso = (ProgressBar) findViewById(R.id.progressRecupPsw);
        linearMensaje = (LinearLayout)findViewById(R.id.Linear_mensaje);

        btn_Recuperar_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email text is trimmed before each check, so leading or trailing spaces never
                // reach validation or the request; a failure at either check only sets an error on
                // the field and nothing is sent.
                if(va_reg.validarVacios((imputCorreo.getText().toString().trim()))){
                    if (va_reg.validarEmail((imputCorreo.getText().toString().trim()), 99)) {
                        String correoRecuperacion = imputCorreo.getText().toString().trim();
                        Recuperar_psw(correoRecuperacion);
                        // Volley runs the request asynchronously, so this error is cleared right
                        // after queuing and before any reply arrives.
                        imputCorreo.setError(null);
                    }else {
                        imputCorreo.setError("Email no valido");
                    }
                }else{
                    imputCorreo.setError("Campo requerido");
                }
                // Printed on every click, whether or not validation passed.
                System.out.println("RECUPERAR_PSW");
            }
        });

    }

    //Solicitud volley
    private VolleyRP volley;
    /**
     * Assigned on each call to Recuperar_psw from the VolleyRP instance, which is fetched there
     * with the application context.
     */
    private RequestQueue mRequest;

    /**
     * Expects a correo that has already passed validation and does not check it again. Making the
     * button unclickable stops further taps from reaching the click handler while this request is
     * pending.
     */
    public void Recuperar_psw(String correo) {
        //Encender y apagar UI y barra de progreso
        volley=VolleyRP.getInstance(getApplicationContext());
        mRequest=volley.getRequestQueue();
        linearMensaje.setVisibility(View.GONE);
        imputCorreo.setClickable(false);
        btn_Recuperar_psw.setClickable(false);
        barra_progreso.setVisibility(View.VISIBLE);
        // The POST body is a JSON object with the single key "mail" holding the address.
        HashMap<String, String> hashMapToken = new HashMap<String, String>();
        //Agregar elementos al hasmap, datos a enviar por POST
        hashMapToken.put("mail", String.valueOf(correo));
        //Enviar POST a traves de libreria Volley
        Log.e("confirmar antes post:", new JSONObject(hashMapToken).toString());
        String url="https://api.example:443/Mobile/phps/passwordReset.php";
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(hashMapToken), new Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response) {
                Log.e("confir_despues post: ", response.toString());
                int estado;
                try {
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends control to the catch block below; status 1 means success and any other
                    // value is treated as a refusal.
                    estado = response.getInt("status");
                    if (estado == 1){
                        barra_progreso.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),"La información de recuperación de contraseña se envió a tu correo electrónico", Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        linearMensaje.setVisibility(View.VISIBLE);
                        barra_progreso.setVisibility(View.GONE);
                        // If the reply has no mensaje, getString throws and the catch block shows
                        // the connection toast instead.
                        Toast.makeText(getApplicationContext(),response.getString("mensaje"), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    linearMensaje.setVisibility(View.VISIBLE);
                    barra_progreso.setVisibility(View.GONE);
                    Log.e("string_RecupPsw1", "Error: " + e);
                    finish();
                    Toast.makeText(Recuperar_psw.this,"Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and HTTP error codes; the activity closes
                // just as it does on a refusal, so the user must reopen the screen to try again.
                barra_progreso.setVisibility(View.GONE);
                Toast.makeText(Recuperar_psw.this,"Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                finish();
                Log.e("string_RecupPsw2", "Error Volley: " + error);

            }
        });
        // Building the request above does not send it; it is dispatched only through this call.
        VolleyRP.addToQueue(solicitud,mRequest,this,volley);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {

    }
}
