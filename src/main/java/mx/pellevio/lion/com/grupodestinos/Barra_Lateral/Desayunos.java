/*
 * Lists the breakfast sessions in a RecyclerView screen. onCreate builds the toolbar, an empty
 * list and its Adapter_Desayunos, reads the user's mail and name from the PERFIL preferences, then
 * calls getLista. getLista posts an empty JSON object to the server through the shared VolleyRP
 * queue. When status is 1, each entry in the desayunos array goes through CreateMensaje into the
 * list the adapter reads. Any other status, a JSON parse failure or a Volley error closes the
 * activity with a toast.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Adapters.Adapter_Desayunos;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Constructors.Constructor_talleres_Desayunos;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Desayunos extends AppCompatActivity implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Shown while the request is in flight and hidden on every branch of both callbacks.
     */
    ProgressBar ProgressDesayunos;

    //relación de recycler view
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private Adapter_Desayunos adapter;
    /**
     * Backing list shared with the adapter by reference, so adding to it and notifying the adapter
     * is enough to update the screen.
     */
    private List<Constructor_talleres_Desayunos> mensajeDeTextos;

    //Parametros necesarios para la conección al web_servise
    private RequestQueue mRequest;
    private VolleyRP volley;

    //datos guardados
    String correo, nombre;

    public Desayunos() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desayunos);
        // The title is set on the Toolbar before setSupportActionBar installs it as the action
        // bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("DESAYUNOS");

        setSupportActionBar(toolbar);

        ProgressDesayunos = (ProgressBar) findViewById(R.id.progressDesayunos);

        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.RecyclerDesayunos);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(layoutManager);
        adapter = new Adapter_Desayunos(mensajeDeTextos, this.getApplicationContext());
        rv.setAdapter(adapter);

        // The navigation icon closes this screen instead of navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both values default to an empty string when the profile was never saved. They are read
        // before getLista so every item built in its callback carries them.
        correo= getSharedPreferences("PERFIL",MODE_PRIVATE).getString("mail","");
        nombre= getSharedPreferences("PERFIL",MODE_PRIVATE).getString("nombre","");
        getLista();
    }


    /**
     * Builds one list item from a server entry and stamps it with the stored correo and nombre.
     * cupoTotal goes to setCupoInicial and LugaresDisponibles to setCupoTaller, matching the
     * cupoInicial and cupoTaller keys that getLista passes in.
     */
    public void CreateMensaje(int idAgenda, String fecha, String Hrsinicio, String HrsFin, String nomPonencia,
                              String nomPonente, String appPonente, String cupoTotal, String LugaresDisponibles) {

        Constructor_talleres_Desayunos mensajeDeTextoAuxiliar = new Constructor_talleres_Desayunos();
        mensajeDeTextoAuxiliar.setCorreoInset(correo);
        mensajeDeTextoAuxiliar.setNombreInsert(nombre);
        mensajeDeTextoAuxiliar.setIdAgenda(idAgenda);
        mensajeDeTextoAuxiliar.setFecha(fecha);
        mensajeDeTextoAuxiliar.setHrsInicio(Hrsinicio);
        mensajeDeTextoAuxiliar.setHrsFin(HrsFin);
        mensajeDeTextoAuxiliar.setNomPonencia(nomPonencia);
        mensajeDeTextoAuxiliar.setNomPonente(nomPonente);
        mensajeDeTextoAuxiliar.setAppPonente(appPonente);
        mensajeDeTextoAuxiliar.setCupoInicial(cupoTotal);
        mensajeDeTextoAuxiliar.setCupoTaller(LugaresDisponibles);


        // notifyDataSetChanged runs once per item, so a response with 5 entries refreshes the
        // whole list 5 times.
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();
    }
    /**
     * Results arrive asynchronously. This method only queues the request, and the listeners below
     * fill the list later.
     */
    public void getLista() {

        ProgressDesayunos.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getApplicationContext());
        mRequest = volley.getRequestQueue();

        // No fields are added, so the POST body is the empty JSON object {}.
        HashMap<String, String> hashMapToken = new HashMap<>();

        Log.e("datos antes post: ", new JSONObject(hashMapToken).toString());

        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST,
                "https://api.example:443/Mobile/phps/obtener_desay.php", new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos despues post: ",datos.toString());
                try {
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends control to the catch block.
                    int estado = datos.getInt("status");

                    if (estado == 1) {
                        JSONArray array = datos.getJSONArray("desayunos");
                        // A missing key in any entry throws mid-loop. Entries already added stay
                        // in the list, but the catch block then closes the screen.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            CreateMensaje(obj.getInt("idAgenda"), obj.getString("fecha"), obj.getString("inicio"), obj.getString("fin"), obj.getString("nombrePonencia"),
                                    obj.getString("nombre"),obj.getString("apellido"), obj.getString("cupoInicial"), obj.getString("cupoTaller"));
                        }
                        ProgressDesayunos.setVisibility(View.GONE);
                    }else {
                        ProgressDesayunos.setVisibility(View.GONE);
                        // A status other than 1 means there is nothing to show, so the screen
                        // closes and the toast explains why.
                        Desayunos.this.finish();
                        Toast.makeText(Desayunos.this, "Por el momento no hay información de desayunos, intenta más tarde", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.e("string", "Error: " + e);
                    ProgressDesayunos.setVisibility(View.GONE);
                    Desayunos.this.finish();
                    Toast.makeText(Desayunos.this, "Por el momento no hay información de desayunos, intenta más tarde", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures close the screen, unlike the listeners above, which
                // hide the spinner first.
                Toast.makeText(Desayunos.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                ProgressDesayunos.setVisibility(View.GONE);
                finish();
                Log.e("string00", "Error Volley: " + error);
            }
        });
        // The request is handed to VolleyRP's helper together with its queue, and the listeners
        // above run once it completes.
        VolleyRP.addToQueue(solicitud, mRequest, this, volley);
    }
    @Override
    public void onResponse(JSONObject response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
