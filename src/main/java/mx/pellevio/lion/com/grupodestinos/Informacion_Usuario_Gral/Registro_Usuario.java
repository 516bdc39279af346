/*
 * Registers a new account. The save button trims and validates each field, storing each value that
 * passes in a matching *_ok field and marking failed fields with an error. registrarWebService
 * runs only when name, surname, email and the confirmed password are all set. That method locks
 * the form, posts the data as JSON through VolleyRP and reads the integer status of the reply.
 * Status 1 saves the profile and a session flag in SharedPreferences and opens MainActivity; every
 * other status, parse failure or network error unlocks the form for another try.
 */
package mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral;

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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Index_Login;
import mx.pellevio.lion.com.grupodestinos.MainActivity;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Validaciones;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONException;
import org.json.JSONObject;

public class Registro_Usuario extends AppCompatActivity  {

    /**
     * Form inputs; deshabilitados and habilitados switch all six of them off and on as a group
     * around each request.
     */
    public EditText email_registro, psw_registro, config_psw_registro, nombre_registro, apellido_registro, pais_registro;
    /**
     * Progress indicator shown while a registration request is pending and hidden on every failure
     * path.
     */
    ProgressBar charge;

    /**
     * Values that passed validation on the current click; a null means that field failed, and the
     * check before sending relies on this. pais_ok_registro is never validated and is always
     * overwritten with the field's trimmed text.
     */
    String Nombre_ok_registro, Apellido_ok_registro, pais_ok_registro, email_ok_registro, psw_ok_registro, confir_psw_ok_registro;
    /**
     * Save button; besides starting validation, it is disabled during a request and re-enabled by
     * each failure path.
     */
    Button guardar_datos_ed;

    Validaciones va_reg = new Validaciones();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features; hides the
        // title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_registro__usuario);

        charge = (ProgressBar) findViewById(R.id.progressBarregistrousu);

        // The VolleyRP instance and its queue are obtained once here and reused by every
        // submission.
        volley=VolleyRP.getInstance(this);
        mRequest=volley.getRequestQueue();


        nombre_registro = (EditText) findViewById(R.id.nom_registro);
        apellido_registro = (EditText) findViewById(R.id.apellido_registro);
        pais_registro = (EditText) findViewById(R.id.pais_registro);
        email_registro = (EditText) findViewById(R.id.email_registro);
        psw_registro = (EditText) findViewById(R.id.psw_registro);
        config_psw_registro = (EditText) findViewById(R.id.config_psw_registro);

        guardar_datos_ed = (Button) findViewById(R.id.Btn_Registro_registro);

        guardar_datos_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Valores de un intento anterior no deben contar como validados
                Nombre_ok_registro = null;
                Apellido_ok_registro = null;
                email_ok_registro = null;
                psw_ok_registro = null;
                confir_psw_ok_registro = null;

                // Each required field is checked on its own, so all errors are shown at once
                // instead of stopping at the first failing field.
                if(va_reg.validarVacios((nombre_registro.getText().toString().trim()))){
                    Nombre_ok_registro = nombre_registro.getText().toString().trim();
                    nombre_registro.setError(null);
                }else{
                    nombre_registro.setError("Campo requerido");
                }

                if(va_reg.validarVacios((apellido_registro.getText().toString().trim()))){
                    Apellido_ok_registro = apellido_registro.getText().toString().trim();
                    apellido_registro.setError(null);
                }else{
                    apellido_registro.setError("Campo requerido");
                }

                // The country is optional: it is read without any check and may be empty.
                pais_ok_registro = pais_registro.getText().toString().trim();

                if(va_reg.validarVacios((email_registro.getText().toString().trim()))){
                    if (va_reg.validarEmail((email_registro.getText().toString().trim()), 99)) {
                        email_ok_registro = email_registro.getText().toString().trim();
                        email_registro.setError(null);
                    }else {
                        email_registro.setError("Email no valido");
                    }
                }else{
                    email_registro.setError("Campo requerido");
                }

                pais_ok_registro = pais_registro.getText().toString().trim();

                // This first check only marks psw_registro and never sets psw_ok_registro, which
                // is set further down once the confirmation also passes.
                if(va_reg.validarVacios((psw_registro.getText().toString().trim()))){
                    // length() counts the untrimmed text, while the later check trims. A password
                    // of seven letters plus a trailing space passes here with 8, but fails below
                    // with 7, so both fields then show the length error.
                    if(psw_registro.length() >=8){
                        psw_registro.setError(null);
                    }else{
                        psw_registro.setError("La contraseña debe de tener minimo 8 caracteres");
                    }
                }else{
                    psw_registro.setError("Campo requerido");
                }

                if(va_reg.validarVacios((config_psw_registro.getText().toString().trim()))){
                    // validar2psw gets both trimmed strings, and the lengths are compared only if
                    // it returns true, so a mismatch is reported on the confirmation field alone.
                    if(va_reg.validar2psw(psw_registro.getText().toString().trim(), config_psw_registro.getText().toString().trim())){
                        if(psw_registro.getText().toString().trim().length() >=8 && config_psw_registro.getText().toString().trim().length() >=8){
                            // Password and confirmation are stored together, so the null check on
                            // the confirmation below covers both.
                            psw_ok_registro = psw_registro.getText().toString().trim();
                            confir_psw_ok_registro = config_psw_registro.getText().toString().trim();
                        }else{
                            psw_registro.setError("La contraseña debe de tener minimo 8 caracteres");
                            config_psw_registro.setError("La contraseña debe de tener minimo 8 caracteres");
                        }
                    }else{
                        config_psw_registro.setError("Las contraseñas no coinciden");
                    }
                }else{
                    config_psw_registro.setError("Campo requerido");
                }

                // The country is not part of this condition, so an empty country is still sent.
                if(Nombre_ok_registro != null && Apellido_ok_registro != null && email_ok_registro != null && confir_psw_ok_registro != null){
                    registrarWebService(Nombre_ok_registro, Apellido_ok_registro, pais_ok_registro, email_ok_registro, confir_psw_ok_registro);
                }else{
                    Toast.makeText(Registro_Usuario.this, "Rellene todos los campos requeridos", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Called only after validation, with mail and password already trimmed; password is the
     * confirmation value that validar2psw accepted against the first field.
     */
    private void registrarWebService(final String nombre, final String apellido, final String pais, final String mail, final String password){

        // The form and button are locked before the request is built, so the same data cannot be
        // submitted twice while it is pending; each failure path undoes this with habilitados and
        // the button resets.
        deshabilitados();
        charge.setVisibility(View.VISIBLE);
        guardar_datos_ed.setClickable(false);
        guardar_datos_ed.setEnabled(false);

        HashMap<String, String> hashMapToken = new HashMap<String, String>();
        hashMapToken.put("nombre", nombre);
        hashMapToken.put("apellido", apellido);
        // A null country is sent as an empty string, so the "pais" key is always present in the
        // body.
        if(pais == null){
            hashMapToken.put("pais", "");
        }else {
            hashMapToken.put("pais", pais);
        }
        hashMapToken.put("mail", mail);
        hashMapToken.put("password", password);

        String url="https://api.example:443/Mobile/phps/registrook.php";
        // The log uses a copy so that removing the password leaves hashMapToken untouched; the
        // request body still carries it.
        HashMap<String, String> datosLog = new HashMap<String, String>(hashMapToken);
        datosLog.remove("password");
        Log.e("datos antes postInsc: ", new JSONObject(datosLog).toString());
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(hashMapToken), new Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response) {
                Log.e("datos despues de Insc", response.toString());
                int estado;
                try{
                    // getInt throws if status is missing or not a number, which lands in the catch
                    // block.
                    estado = response.getInt("status");
                    switch (estado){
                        // Success is the only branch that leaves the form locked, because the
                        // activity closes.
                        case 1: //Registro Exitoso
                            SharedPreferences sp = getSharedPreferences("PERFIL", MODE_PRIVATE);
                            // commit writes synchronously, so the profile and the session flag are
                            // stored before MainActivity starts; the password is not saved.
                            sp.edit().putString("nombre", nombre).putString("apellido", apellido).putString("pais", pais).putString("mail", mail).commit();
                            SharedPreferences sp2 = getSharedPreferences("SESION", MODE_PRIVATE);
                            sp2.edit().putBoolean("sesion", true).commit();
                            charge.setVisibility(View.GONE);
                            Toast.makeText(Registro_Usuario.this, "Registro Exitoso", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(Registro_Usuario.this, MainActivity.class));
                            finish();
                            break;

                        // Statuses 2, 3 and 4 and the default differ only in the toast text; each
                        // one restores the button, hides the progress bar and unlocks the fields.
                        case 2:
                            Toast.makeText(Registro_Usuario.this, "Registro Fallido, Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                            // Re-applies the rounded button drawable while re-enabling the button.
                            guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                            guardar_datos_ed.setClickable(true);
                            guardar_datos_ed.setEnabled(true);
                            charge.setVisibility(View.GONE);
                            habilitados();
                            break;

                        // Status 3 is reported to the user as an account that already exists.
                        case 3:
                            Toast.makeText(Registro_Usuario.this, "¡Usuario existente! Intente registrarse con un usuario diferente", Toast.LENGTH_LONG).show();
                            guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                            guardar_datos_ed.setClickable(true);
                            guardar_datos_ed.setEnabled(true);
                            charge.setVisibility(View.GONE);
                            habilitados();
                            break;

                        case 4:
                            // Status 4 shows the server's own mensaje; if that key is missing,
                            // getString throws and the catch block restores the form instead.
                            Toast.makeText(Registro_Usuario.this, response.getString("mensaje"), Toast.LENGTH_LONG).show();
                            guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                            guardar_datos_ed.setClickable(true);
                            guardar_datos_ed.setEnabled(true);
                            charge.setVisibility(View.GONE);
                            habilitados();
                            break;

                        default:
                            Toast.makeText(Registro_Usuario.this, "Registro Fallido, Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                            guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                            guardar_datos_ed.setClickable(true);
                            guardar_datos_ed.setEnabled(true);
                            charge.setVisibility(View.GONE);
                            habilitados();
                            break;
                    }

                }catch (JSONException e) {
                    // Reached when status, or mensaje for status 4, cannot be read; the form is
                    // restored the same way as for a refused registration.
                    System.out.println(e);
                    Toast.makeText(Registro_Usuario.this, "No se pudo registrar, Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                    guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                    guardar_datos_ed.setClickable(true);
                    guardar_datos_ed.setEnabled(true);
                    charge.setVisibility(View.GONE);
                    habilitados();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and HTTP error codes; error.getMessage()
                // may be null, and string concatenation then logs it as the text "null".
                Toast.makeText(Registro_Usuario.this, "No se pudo registrar, Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                guardar_datos_ed.setBackground(getResources().getDrawable(R.drawable.botones_redondos));
                guardar_datos_ed.setClickable(true);
                guardar_datos_ed.setEnabled(true);
                charge.setVisibility(View.GONE);
                habilitados();
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        // Building the request does not send it; it is dispatched only through this call.
        VolleyRP.addToQueue(solicitud,mRequest,this,volley);

    }

    //Solicitud volley
    private VolleyRP volley;
    /**
     * Set in onCreate; registrarWebService relies on it being assigned before any click.
     */
    private RequestQueue mRequest;

    /**
     * Counterpart of deshabilitados; every failure path calls it so the user can correct the data
     * and submit again.
     */
    public void habilitados(){
        nombre_registro.setEnabled(true);
        nombre_registro.setClickable(true);
        apellido_registro.setEnabled(true);
        apellido_registro.setClickable(true);
        pais_registro.setEnabled(true);
        pais_registro.setClickable(true);
        email_registro.setEnabled(true);
        email_registro.setClickable(true);
        psw_registro.setEnabled(true);
        psw_registro.setClickable(true);
        config_psw_registro.setEnabled(true);
        config_psw_registro.setClickable(true);
    }

    /**
     * Turns off both enabled and clickable for each input while a request is in flight.
     */
    public void deshabilitados(){
        nombre_registro.setEnabled(false);
        nombre_registro.setClickable(false);
        apellido_registro.setEnabled(false);
        apellido_registro.setClickable(false);
        pais_registro.setEnabled(false);
        pais_registro.setClickable(false);
        email_registro.setEnabled(false);
        email_registro.setClickable(false);
        psw_registro.setEnabled(false);
        psw_registro.setClickable(false);
        config_psw_registro.setEnabled(false);
        config_psw_registro.setClickable(false);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,Index_Login.class));
        finish();
    }
}
