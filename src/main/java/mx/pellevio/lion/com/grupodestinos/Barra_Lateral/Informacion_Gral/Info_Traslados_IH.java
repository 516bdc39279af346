/*
 * Lists the dates that have inter-hotel transfers. onCreate sets a fixed toolbar title, attaches
 * Adapter_Traslados_Dia over an empty list to a RecyclerView and calls getLista. getLista posts an
 * empty JSON object to the server. Its anonymous response listener reads the "traslados" array and
 * passes each element's "fecha" and "fechaNum" to CreateMensaje, which appends a
 * Constructor_Programa_academico and refreshes the adapter. A status other than 1 or an unparsable
 * reply shows a no-information toast and closes the screen; a Volley error shows a connection
 * toast and closes it.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter.Adapter_Traslados_Dia;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*--------------Clase creada con fin de pedir al servidor los datos de traslados y mostrarlos*/
public class Info_Traslados_IH extends AppCompatActivity implements Response.Listener<JSONObject>, Response.ErrorListener {

    //declaracion de elementos que conforman al recicler principal
    private List<Constructor_Programa_academico> mensajeDeTextos; //mensaje de textos
    private RecyclerView rv; //recicler
    private Adapter_Traslados_Dia adapter; //adapter
    private LinearLayoutManager layoutManager; //layout manager que sirve para indicar forma de recicler

    //objetos para conexion con servidor
    private VolleyRP volley;
    private RequestQueue mRequest;

    /**
     * Shown when getLista starts and hidden in each branch of the response and error listeners.
     */
    ProgressBar ProgressTraslados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info__traslados__ih);

        //se aplica el toolbar personalizado a la app
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("TRASLADOS INTER HOTEL");
        setSupportActionBar(toolbar);

        //se implementa el progressbar del programa
        ProgressTraslados = (ProgressBar) findViewById(R.id.progressBarT_IH);
        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.recicler_TrasladosIH);
        // The application context is used here, and also for the request queue, the toasts and
        // addToQueue below.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(layoutManager);
        // The adapter holds the same list that CreateMensaje fills, so the field must keep
        // pointing at this instance.
        adapter = new Adapter_Traslados_Dia(mensajeDeTextos, this);

        //función del boton de regreso en añgún punto del scroll
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //LO QUE HACE EL BOTON ES FINALIZAR LA ACTIVIDAD
                finish();
            }
        });

        // The adapter is attached before getLista runs, so rows added by the response show up as
        // they arrive.
        rv.setAdapter(adapter);
        getLista();
    }


    @Override
    public void onResponse(JSONObject response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    //esta función crea los mensajes a enviar al recicler
    public void CreateMensaje(String fecha, String fechaNum ) {
        // Builds one row from the two date strings and notifies the whole adapter. It is called
        // once for each element of the reply.
        Constructor_Programa_academico mensajeDeTextoAuxiliar = new Constructor_Programa_academico();
        mensajeDeTextoAuxiliar.setFecha(fecha);
        mensajeDeTextoAuxiliar.setFechaNum(fechaNum);

        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();

    }

    //funcion para obtener del servidor la lista de fechas de traslados
    public void getLista() {
        ProgressTraslados.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getApplicationContext());
        mRequest = volley.getRequestQueue();
        // No parameters are added, so the POST body is the empty object {}.
        HashMap<String, String> hashMapToken = new HashMap<>();

        Log.e("datos", new JSONObject(hashMapToken).toString());
        // The reply is handled by the anonymous listeners passed here. Rows are built only when
        // status equals 1.
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://travelhub.example:443/Mobile/phps/obtener_trasladosIH.php", new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos", datos.toString());
                try {
                    int estado =datos.getInt("status");

                    if (estado == 1){
                        JSONArray array = datos.getJSONArray("traslados");
                        // A reply like {"status":1,"traslados":[{...},{...}]} adds two rows. An
                        // empty array adds none and just hides the spinner, leaving an empty list
                        // on screen.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String fecha = obj.getString("fecha");
                            String fechaNum=obj.getString("fechaNum");
                            CreateMensaje(fecha, fechaNum);

                        }
                        ProgressTraslados.setVisibility(View.GONE);

                    }else{
                        ProgressTraslados.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Por el momento no hay información de traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                        finish();
                    }

                } catch (JSONException e) {
                    // Reached when "status", "traslados" or a key inside any element is missing or
                    // mistyped. Rows already added stay in the list, but the activity closes.
                    System.out.println(e);
                    ProgressTraslados.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Por el momento no hay información de traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures get a connection message, unlike the no-data message
                // used for a bad status.
                Toast.makeText(getApplicationContext(), "Revise su conexión a internet e intente nuevamente ", Toast.LENGTH_LONG).show();
                finish();
                ProgressTraslados.setVisibility(View.GONE);
                Log.d("string00", "Error Volley: " + error.getMessage());
            }

        });
        // Queues the request through the VolleyRP singleton. The listeners above run when it
        // completes.
        volley.addToQueue(solicitud, mRequest, getApplicationContext(), volley);
    }
}
