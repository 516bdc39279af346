/*
 * Lists the flight days for one item chosen earlier, identified by the integer "id" extra and
 * titled by "titulo". onCreate attaches an empty list to the RecyclerView adapter and calls
 * getLista. getLista posts the id and turns each element of the "diasVuelos" response array into a
 * row via CreateMensaje, and every row carries the same id field. The progress bar shows until the
 * request ends. Missing extras, a non-1 status, a parse error or a network error each close the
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases.Adapter_vuelos_xDias;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vuelos_dias2 extends AppCompatActivity  {
    ProgressBar charge;
    private RequestQueue mRequest;
    private VolleyRP volley;



    private Adapter_vuelos_xDias adapter;
    private List<Constructor_Programa_academico> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    /**
     * Set from the intent in onCreate before getLista runs, and stamped onto every row by
     * CreateMensaje.
     */
    int id;
    String captatitulo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vuelos_dias2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Como te has registrado el click en el icono
                Vuelos_dias2.this.finish();
            }
        });

        charge = (ProgressBar)findViewById(R.id.progressVuelos_Dias);

        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView)findViewById(R.id.RecyclerVuelos_dias);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        adapter = new Adapter_vuelos_xDias(mensajeDeTextos,this);

        rv.setAdapter(adapter);


        Bundle datos = this.getIntent().getExtras();

        if(datos!=null) {
            captatitulo =datos.getString("titulo");
            // getInt returns 0 when the extras exist but hold no "id" entry, so the request then
            // asks for id 0.
            id=datos.getInt("id");
            toolbar.setTitle(captatitulo);
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Como te has registrado el click en el icono
                    Vuelos_dias2.this.finish();
                }
            });
            // The argument and the field hold the same value here, since the field was just
            // assigned.
            getLista(id);

        }
        else{
                // Extras are required; without them there is nothing to request, so the screen
                // closes immediately.
                Toast.makeText(this, "Ha ocurrido un error, por favor intente de nuevo.",
                        Toast.LENGTH_SHORT).show();

                finish();

        }




    }























    /**
     * Fills one row with the day text and its number from the response, plus the id of the item
     * this screen was opened for. Refreshes the whole adapter after each add.
     */
    public void CreateMensaje(String fecha , String fechaNum){

        Constructor_Programa_academico mensajeDeTextoAuxiliar = new Constructor_Programa_academico();
        mensajeDeTextoAuxiliar.setIdDia(id);
        mensajeDeTextoAuxiliar.setFecha(fecha);
        mensajeDeTextoAuxiliar.setFechaNum(fechaNum);

        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();
    }




    /**
     * Posts the id as a string, so id 3 becomes {"id":"3"}. The request starts only when
     * addToQueue runs at the end.
     */
    public void getLista( int id){
        charge.setVisibility(View.VISIBLE);
        // Obtains the shared instance with the application context, while addToQueue below is
        // given the activity.
        volley=VolleyRP.getInstance(getApplicationContext());
        mRequest=volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("id", String.valueOf(id));

        Log.e("datos antes de post", new JSONObject(hashMapToken).toString());


        JsonObjectRequest solicitud=new JsonObjectRequest(Request.Method.POST,
                "https://travel-events.example:443/Mobile/phps/obtener_dias_vuelos.php",
                new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject datos) {

                        Log.e("datos despues de post", datos.toString());
                        try {

                            int estado = datos.getInt("status");


                            // Any status except 1, such as 0, closes the screen as having no
                            // flight data.
                            if (estado == 1) {
                                // Each element must have "dia" and "diaNum"; they map onto the
                                // row's fecha and fechaNum fields.
                                JSONArray array = datos.getJSONArray("diasVuelos");

                                for(int i=0 ; i < array.length() ; i++){

                                    JSONObject obj = array.getJSONObject(i);

                                    String dia = obj.getString("dia");
                                    String diaNum = obj.getString("diaNum");

                                    CreateMensaje(dia,diaNum);
                                }

                                // Reached even for an empty array, which leaves the screen open
                                // with no rows.
                                charge.setVisibility(View.GONE);

                            }else{
                                charge.setVisibility(View.GONE);

                                Vuelos_dias2.this.finish();

                                Toast.makeText(Vuelos_dias2.this, "Por el momento no hay información de vuelos, intenta más tarde", Toast.LENGTH_LONG).show();

                            }
                        }   catch (JSONException e) {
                            // A missing status or a bad element lands here; rows parsed before it
                            // are added, but the activity closes anyway.
                            Log.e("string", "Error: " + e);

                            charge.setVisibility(View.GONE);

                            Vuelos_dias2.this.finish();

                            Toast.makeText(Vuelos_dias2.this, "Por el momento no hay información de vuelos, intenta más tarde", Toast.LENGTH_LONG).show();

                        }



                    }
                }, new Response.ErrorListener() {
            // Volley routes connection failures, timeouts, HTTP error statuses and unparseable
            // JSON here, and the activity closes without retrying.
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Vuelos_dias2.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();

                charge.setVisibility(View.GONE);

                Vuelos_dias2.this.finish();

                Log.e("string00", "Error Volley: " + error);
            }
        });

        // NO se deje de escribir este metodo, es el que hace que se
        // aplique el volley en la
        // actividad o apliacacion siguiente...
        VolleyRP.addToQueue(solicitud,mRequest, this, volley);
    }






















}
