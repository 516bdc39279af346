/*
 * Shows the detail rows for one transfer entry. onCreate reads a title and an integer id from the
 * launching intent, sets up the toolbar and a RecyclerView, then calls getLista, which posts the
 * id to the server through Volley. The response listener turns each object of the "detTrasl" array
 * into a call to CreateMensaje. CreateMensaje appends a Constructor_traslados to the list the
 * adapter was built on and refreshes it. The progress bar is shown while the request is pending
 * and hidden on every outcome. A status other than 1, a malformed reply or a network error shows a
 * toast and closes the screen.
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Traslados_clases.Adapter_traslados_detalle;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Traslados_clases.Constructor_traslados;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*--------------Clase creada con fin de pedir al servidor los datos de traslados y mostrarlos*/
public class Info_Traslados_Detalle extends AppCompatActivity {
    //declaracion de elementos que conforman al recicler principal
    private List<Constructor_traslados> mensajeDeTextos; //mensaje de textos
    private RecyclerView rv; //recicler
    private Adapter_traslados_detalle adapter; //adapter
    private LinearLayoutManager layoutManager; //layout manager que sirve para indicar forma de recicler

    //objetos para conexion con servidor
    private VolleyRP volley;
    private RequestQueue mRequest;

    /**
     * Made visible when getLista starts and hidden in each branch of the response and error
     * listeners.
     */
    ProgressBar charge;
    /**
     * Both values come from the intent extras in onCreate; id is what getLista posts and
     * captatitulo becomes the toolbar title.
     */
    int id;
    String captatitulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info__traslados__detalle);

        //se aplica el toolbar personalizado a la app
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDT);
        setSupportActionBar(toolbar);

        //se implementa el progressbar del programa
        charge = (ProgressBar) findViewById(R.id.progressBarTIHD);
        // The adapter below keeps this same list instance, so rows appear by adding to it and
        // notifying. Assigning a new list to the field later would leave the adapter showing the
        // old one.
        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.recicler_TrasladosIHD);
        layoutManager = new LinearLayoutManager(this);

        rv.setLayoutManager(layoutManager);
        adapter = new Adapter_traslados_detalle(mensajeDeTextos, this);
        rv.setAdapter(adapter);

        // Without extras there is no id to query, so the else branch shows an error toast and
        // closes. If extras exist but lack "id", Bundle.getInt returns 0 and that 0 is still sent.
        Bundle datos = this.getIntent().getExtras();
        if (datos != null) {
            captatitulo = datos.getString("titulo");
            id = datos.getInt("id");

            //se aplica el titulo al toolbar
            toolbar.setTitle(captatitulo);
            setSupportActionBar(toolbar);

            //función del boton de regreso en añgún punto del scroll
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Runs only after the title and id have been read, because getLista posts this id.
            getLista(id);

        } else {
            Toast.makeText(this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    //esta función crea los mensajes a enviar al recicler
    public void CreateMensaje(int idTraslados, String origen, String destino, String HrsInicio, String Hrsfin, String observaciones) {
        // Copies one server row into a new Constructor_traslados, appends it and notifies the
        // adapter. It is called once per array element, so a reply with three rows triggers three
        // full refreshes.
        Constructor_traslados mensajeDeTextoAuxiliar = new Constructor_traslados();
        mensajeDeTextoAuxiliar.setIdTraslado(idTraslados);
        mensajeDeTextoAuxiliar.setOrigen(origen);
        mensajeDeTextoAuxiliar.setDestino(destino);
        mensajeDeTextoAuxiliar.setHrsInicio(HrsInicio);
        mensajeDeTextoAuxiliar.setHrsFin(Hrsfin);
        mensajeDeTextoAuxiliar.setObservaciones(observaciones);
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();

    }

    //funcion para obtener del servidor los detalles de los traslados
    public void getLista(int id) {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(Info_Traslados_Detalle.this);
        mRequest = volley.getRequestQueue();
        HashMap<String, String> hashMapToken = new HashMap<>();
        // The id travels as a string under the key "fecha"; for id 7 the body is {"fecha":"7"}.
        hashMapToken.put("fecha", String.valueOf(id));

        Log.e("datos antes POST", new JSONObject(hashMapToken).toString());
        // Volley delivers these listener calls on the main thread once the POST finishes, so they
        // can change views directly.
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://travelhub.example:443/Mobile/phps/obtener_detalles_traslados.php", new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datos durante POST", datos.toString());
                        try {
                            // getInt throws JSONException when "status" is absent or not numeric,
                            // which lands in the catch below and closes the screen.
                            int estado = datos.getInt("status");

                            if (estado == 1) {
                                JSONArray array = datos.getJSONArray("detTrasl");
                                // Each element must carry all six keys. One missing key throws,
                                // leaving the rows added so far in the list while the catch
                                // finishes the activity. An empty array adds nothing and only
                                // hides the progress bar.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    int idtraslados = obj.getInt("idTraslados");
                                    String origen = obj.getString("origen");
                                    String destino = obj.getString("destino");
                                    String hrsInicio = obj.getString("horaInicial");
                                    String hrsFin = obj.getString("horaFinal");
                                    String observaciones = obj.getString("observaciones");
                                    CreateMensaje(idtraslados, origen, destino, hrsInicio, hrsFin, observaciones);

                                }
                                charge.setVisibility(View.GONE);
                            } else {
                                charge.setVisibility(View.GONE);
                                finish();
                                Toast.makeText(Info_Traslados_Detalle.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Log.e("string", "Error: " + e);
                            charge.setVisibility(View.GONE);
                            finish();
                            Toast.makeText(Info_Traslados_Detalle.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Info_Traslados_Detalle.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                finish();
                Log.e("string00", "Error Volley: " + error);
            }

        });
        // Nothing is sent until this call hands the request, its queue and this activity to
        // VolleyRP.
        volley.addToQueue(solicitud, mRequest, Info_Traslados_Detalle.this, volley);
    }
}
