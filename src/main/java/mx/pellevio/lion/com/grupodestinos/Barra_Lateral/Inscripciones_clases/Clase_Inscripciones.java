/*
 * Confirms and submits an enrollment for an agenda item, then asks the server to email a
 * confirmation. onCreate reads idAgenda, tipoAgenda, the email and the name from the intent extras
 * and opens a yes/no dialog that cannot be dismissed without a choice. "No" closes the screen;
 * "Si" calls getInscripcion, which posts all four values. When that reply has status 1,
 * EnviodeMensaje runs and calls Confirmar_inscripcion, which posts idAgenda and the email to a
 * second endpoint; that reply's status decides which success toast appears. Other outcomes of
 * either request show a toast and finish the activity.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Adapters.Adapter_Desayunos;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Constructors.Constructor_talleres_Desayunos;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONException;
import org.json.JSONObject;

public class Clase_Inscripciones extends Activity implements Response.Listener<JSONObject>, Response.ErrorListener {

    boolean validador;

    //declaracion de elementos que conforman al recicler principal
    private List<Constructor_talleres_Desayunos> mensajeDeTextos; //mensaje de textos
    private RecyclerView rv; //recicler
    private LinearLayoutManager layoutManager; //layout manager que sirve para indicar forma de recicler
    private Adapter_Desayunos adapter; //adapter

    //variables del intent
    int idAgenda;
    int tipoAgenda;
    String correo;
    String nombre;

    //objetos para conexion con servidor
    private VolleyRP volley;
    private RequestQueue mRequest;

    //Progress bar de clase
    ProgressBar ProgressActInsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clase__inscripciones);

        ProgressActInsc = (ProgressBar) findViewById(R.id.progressBarInscrip);
        Bundle datos = this.getIntent().getExtras();


        // The four fields are filled here before the dialog is shown, because its "Si" handler and
        // later EnviodeMensaje read them instead of taking arguments.
        if (datos != null) {
            // A missing int key yields 0 and a missing string key yields null. Neither is rejected
            // here; both are passed on to the server.
            idAgenda = datos.getInt("idAgenda");
            tipoAgenda = datos.getInt("tipoAgenda");
            correo = datos.getString("Correo-eMail");
            nombre = datos.getString("Nombre");

            alertTwoButtons();
        } else {
            Toast.makeText(this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            finish();

        }


    }


    //función para mostrar la alerta a la cuál el usuario asentirá o confirmará lo que suponemos que piensa
    public void alertTwoButtons() {
        // With setCancelable(false), back and outside taps do not close the dialog, so the user
        // must answer "Si" or "No".
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("¿Desea confirmar la inscripción?");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Si",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the values captured in onCreate.
                        getInscripcion(idAgenda, tipoAgenda,correo,nombre);
                    }
                });

        dialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       // Declining closes the activity without contacting the server.
                       finish();
                        dialog.cancel();


                    }
                });
        dialog.show();
    }


    //esta función crea los mensajes a enviar al recicler
    public void CreateMensaje(int mensaje) {
            Constructor_talleres_Desayunos mensajeDeTextoAuxiliar = new Constructor_talleres_Desayunos();
            mensajeDeTextoAuxiliar.setValidarinscripcion(mensaje);
            mensajeDeTextos.add(mensajeDeTextoAuxiliar);
            adapter.notifyDataSetChanged();
    }

    //funcion para solicitar al servidor la inscripción al taller o desayuno
    public void getInscripcion(int idAgenda, int tipoAgenda, String correo, String nombre) {
        volley = VolleyRP.getInstance(getApplicationContext());
        mRequest = volley.getRequestQueue();
        // Every value is sent as a string: idAgenda 12 and tipoAgenda 2 give
        // {"idAgenda":"12","tipoAgenda":"2","email":...,"nombre":...}. A null email or name
        // becomes the text "null" through String.valueOf.
        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("idAgenda", String.valueOf(idAgenda));
        hashMapToken.put("tipoAgenda", String.valueOf(tipoAgenda));
        hashMapToken.put("email", String.valueOf(correo));
        hashMapToken.put("nombre", String.valueOf(nombre));
        Log.e("datos antes post: ", new JSONObject(hashMapToken).toString());
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://travelhub.example:443/Mobile/phps/obtener_cupo_TallerDesayRESPALDOjAT.php", new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos despues post: ", datos.toString());

                try {
                    // A missing or non-numeric "status" throws here and goes to the catch, which
                    // shows the connection message.
                    int estado = datos.getInt("status");

                    //aqui se valida que se pueda inscribir al taller o desayuno
                    if (estado == 1) {
                        // Both keys must be present as integers or the catch runs. The two values
                        // are only printed below and not used further.
                        int nuevoCupo = datos.getInt("NvoCupoTaller");
                        int registro = datos.getInt("ActReg");
                        // EnviodeMensaje runs while this log line is built, and that call is what
                        // queues the confirmation request. Removing the println would also remove
                        // the email step.
                        System.out.println("--debe de regresar 200---> " + EnviodeMensaje(100));
                        System.out.println("nuevo cupo: " + nuevoCupo + " registro " + registro);
                        ProgressActInsc.setVisibility(View.GONE);
                        // The activity is finished right after the confirmation request is queued,
                        // without waiting for its reply.
                        finish();
                    } else {
                        finish();
                        // The server's "mensaje" text is shown as is. If that key is missing,
                        // getString throws and the catch shows the connection message instead.
                        Toast.makeText(Clase_Inscripciones.this, datos.getString("mensaje"),  Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Log.e("string", "Error: " + e);
                    finish();
                    Toast.makeText(Clase_Inscripciones.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Clase_Inscripciones.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                finish();
                Log.e("string00", "Error Volley: " + error);
            }

        });
        volley.addToQueue(solicitud, mRequest, this, volley);
    }


    /**
     * Builds a separate Constructor_talleres_Desayunos holding i and prints it back. It then
     * queues the confirmation using the idAgenda and correo fields, not its argument. For i = 100
     * it prints 100 and returns 200; the return value is always the constant 200.
     */
    private int EnviodeMensaje(int i) {
        Constructor_talleres_Desayunos mensajeDeTextoAuxiliar = new Constructor_talleres_Desayunos();
        mensajeDeTextoAuxiliar.setValidarinscripcion(i);
        System.out.println("Funcion validar el envio de mensajes :R: " + mensajeDeTextoAuxiliar.getValidarinscripcion());
        Confirmar_inscripcion(idAgenda, correo);
        return 200;
    }





    //funcion para confirmar la inscripción y enviar la información al correo
    public void Confirmar_inscripcion(int registro, String correo) {

        // registro receives the idAgenda field from EnviodeMensaje. It is sent under "idAgenda",
        // and the address is sent under "mail" rather than the "email" key used by getInscripcion.
        volley = VolleyRP.getInstance(getApplicationContext());
        mRequest = volley.getRequestQueue();
        System.out.println("entrada de parametros de confirmacion(correo: " + correo + " , idAgenda: " + registro + " )");

        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("idAgenda", String.valueOf(registro));
        hashMapToken.put("mail", String.valueOf(correo));

        Log.e("confirmar antes post:", new JSONObject(hashMapToken).toString());
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://travelhub.example:443/Mobile/phps/confirmarInscripcion.php", new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("confir_despues post: ", datos.toString());

                try {
                    int estado = datos.getInt("status");

                    // Status 1 means the email was sent. Any other status still reports the
                    // enrollment as done, because the earlier request already confirmed it.
                    if (estado == 1) {
                        // This reply can arrive after getInscripcion's listener has called
                        // finish(); the success toasts use the application context.
                        Toast.makeText(getApplicationContext(), "Tu inscripción fué realizada correctamente, la información se envió a tu correo", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        finish();
                        Toast.makeText(getApplicationContext(), "Tu inscripción fué realizada correctamente, pero la información no se logró enviar a tu correo", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.e("string_confirmar", "Error: " + e);
                    finish();
                    Toast.makeText(Clase_Inscripciones.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Clase_Inscripciones.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                finish();
                Log.e("string_confirmar", "Error Volley: " + error);
            }
        });
        // Queued on the same VolleyRP request queue as the enrollment request.
        volley.addToQueue(solicitud, mRequest, this, volley);
    }

    @Override
    public void onResponse(JSONObject response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
