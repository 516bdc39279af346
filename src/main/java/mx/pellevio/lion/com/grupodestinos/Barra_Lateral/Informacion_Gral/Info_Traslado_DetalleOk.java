/*
 * Displays the detailed transfer rows for one item chosen on an earlier screen, which passes it in
 * as the "titulo" and "id" extras. onCreate wires an empty list into the RecyclerView adapter.
 * getLista then posts the id to the server, and CreateMensaje turns each element of the returned
 * "detTrasl" array into a row by appending to that list and refreshing the adapter. The progress
 * bar is shown while the request runs and hidden on every outcome. Missing extras, a non-1 status
 * or any failure closes the activity with a toast.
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

public class Info_Traslado_DetalleOk extends AppCompatActivity {
    /**
     * Visible only while getLista's request is pending.
     */
    ProgressBar charge;
    /**
     * Title and id are copied from the launching intent's extras; id is what getLista sends to the
     * server.
     */
    String captatitulo, id;
    private RequestQueue mRequest;
    private VolleyRP volley;

    private Adapter_traslados_detalle adapter;
    /**
     * Passed to the adapter; CreateMensaje appends here and then notifies the adapter.
     */
    private List<Constructor_traslados> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info__traslado__detalle_ok);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Como te has registrado el click en el icono
                Info_Traslado_DetalleOk.this.finish();
            }
        });

        charge = (ProgressBar)findViewById(R.id.progressBarTrasladosDetalle);

        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView)findViewById(R.id.recicler_TrasladosIHD_ok);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        adapter = new Adapter_traslados_detalle(mensajeDeTextos,this);

        rv.setAdapter(adapter);


        // Without extras there is no id to request, so the screen reports an error and closes
        // instead of loading.
        Bundle datos = this.getIntent().getExtras();

        if(datos!=null) {
            captatitulo =datos.getString("titulo");
            id=datos.getString("id");
            // The title is applied and setSupportActionBar is called again so the extra's text
            // becomes the action bar title.
            toolbar.setTitle(captatitulo);
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Como te has registrado el click en el icono
                    Info_Traslado_DetalleOk.this.finish();
                }
            });
            // Only reached when extras exist. If "id" is absent, String.valueOf in getLista turns
            // the null into the text "null" that is sent to the server.
            getLista(id);

        }else{

            Toast.makeText(this, "Ha ocurrido un error, por favor intente de nuevo.",
                    Toast.LENGTH_SHORT).show();

            finish();
        }




    }





















    /**
     * Builds one row from the parsed fields and appends it to the list the adapter displays. It is
     * called once per array element, so a response with 5 elements triggers 5 adds and 5 full
     * adapter refreshes.
     */
    public void CreateMensaje(int idTraslados, String origen , String destino, String HrsInicio,String Hrsfin, String observaciones){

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




    /**
     * Posts {"fecha": id} as JSON, and Volley delivers the response on the main thread, where it
     * fills the list. The request only runs once addToQueue enqueues it at the end.
     */
    public void getLista( String id){
        charge.setVisibility(View.VISIBLE);
        volley =VolleyRP.getInstance(this);
        mRequest= volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("fecha", String.valueOf(id));
        Log.e("datos antes POST", new JSONObject(hashMapToken).toString());
        JsonObjectRequest solicitud=new JsonObjectRequest(Request.Method.POST,
                "https://travel-events.example:443/Mobile/phps/obtener_detalles_traslados.php",
                new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datos durante POST", datos.toString());
                        try {

                            // getInt throws JSONException when "status" is absent or not numeric,
                            // which sends control to the catch below and closes the screen.
                            int estado = datos.getInt("status");


                            // Only status 1 means data; any other value, such as 0, is treated as
                            // no details being available.
                            if (estado == 1) {
                                JSONArray array = datos.getJSONArray("detTrasl");

                                // An empty array adds no rows but still hides the progress bar,
                                // leaving an empty list open.
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject obj = array.getJSONObject(i);

                                    int idtraslados = obj.getInt("idTraslados");

                                    String origen = obj.getString("origen");

                                    String destino = obj.getString("destino");

                                    String hrsInicio = obj.getString("horaInicial");

                                    String hrsFin = obj.getString("horaFinal");

                                    String observaciones = obj.getString("observaciones");




                                    // If a later element lacks one of these keys, the catch runs:
                                    // rows already added stay, but the activity finishes anyway.
                                    CreateMensaje(idtraslados,origen,destino,hrsInicio,hrsFin,observaciones);
                                }

                                charge.setVisibility(View.GONE);

                            } else {
                                charge.setVisibility(View.GONE);

                                Info_Traslado_DetalleOk.this.finish();

                                Toast.makeText(Info_Traslado_DetalleOk.this, "Por el momento no hay información detallada de los traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                            }
                        }catch (JSONException e) {
                            Log.e("string", "Error: " + e);

                            charge.setVisibility(View.GONE);

                            Info_Traslado_DetalleOk.this.finish();

                            Toast.makeText(Info_Traslado_DetalleOk.this, "Por el momento no hay información detallada de los traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                        }



                    }
                }, new Response.ErrorListener() {
            // Volley reports connection failures, timeouts, HTTP error statuses and unparseable
            // JSON here; the screen closes rather than retrying.
            @Override
            public void onErrorResponse(VolleyError error) {


                Toast.makeText(Info_Traslado_DetalleOk.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();

                charge.setVisibility(View.GONE);

                Info_Traslado_DetalleOk.this.finish();

                Log.e("string00", "Error Volley: " + error);
            }
        });

        // NO se deje de escribir este metodo, es el que hace que se
        // aplique el volley en la
        // actividad o apliacacion siguiente...
        VolleyRP.addToQueue(solicitud,mRequest, this, volley);
    }
}
