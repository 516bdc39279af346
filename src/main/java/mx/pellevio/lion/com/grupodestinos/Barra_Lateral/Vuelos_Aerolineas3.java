/*
 * Second screen of the flight flow. It is opened with a departure id, a short date and a title in
 * its Intent extras, posts the date and departure to the server, and lists the airlines returned.
 * onCreate builds the recycler and its empty list, reads the extras, then calls getLista. The
 * response handler passes each "aerolinea" value to CreateMensaje, which also stamps the row with
 * the departure id and date. Missing extras, a status other than 1, a parse error or a network
 * error each close the activity with a Toast.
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
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases.Adapter_vuelos_Aerolineas;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vuelos_Aerolineas3 extends AppCompatActivity {

    private LinearLayoutManager layoutManager;
    private RecyclerView rv;
    private List<Constructor_Programa_academico> mensajeDeTextos;
    private Adapter_vuelos_Aerolineas adapter;
    private RequestQueue mRequest;
    private VolleyRP volley;
    ProgressBar charge;

    /**
     * getInt yields 0 when the "idsedep1" extra is absent, so a caller that omits it makes the
     * request send idSalida "0".
     */
    int idSedep1 = 0;
    String  idFechaCortap2;
    String Titulo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vuelos__aerolineas3);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This listener covers the path where extras are missing. When extras exist, the toolbar
        // is set up again below with the same back behaviour.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        charge = (ProgressBar) findViewById(R.id.progressAerolineas);

        // The list and adapter are created before getLista is called, because the response handler
        // adds to this list and notifies this adapter.
        mensajeDeTextos=new ArrayList<>();
        rv=(RecyclerView) findViewById(R.id.RecyclerVuelos_aerolineas);
        layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter=new Adapter_vuelos_Aerolineas(mensajeDeTextos,this);
        rv.setAdapter(adapter); //se asigna el adaptador al recicler

        //Obtiene informacion enviada desde la opcion seleccionada
        Bundle datos=this.getIntent().getExtras();
        // getExtras is null only when the Intent carries no extras at all. A Bundle that lacks one
        // of the keys still passes this check and gives 0 or null from the getters.
        if(datos!=null)
        {
            idSedep1 = datos.getInt("idsedep1");
            idFechaCortap2 = datos.getString("fechaCortap2");
            Titulo=datos.getString("TituloFecha");


            //Para comprobar la informacion
            System.out.println("--------AEROLINEAS ID-----------");
            System.out.println("id pantalla 1: "+idSedep1 );
            System.out.println("Fecha corta, pantalla 2 "+idFechaCortap2 );


            toolbar.setTitle(Titulo);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // The parameters of getLista have the same names as the fields, so inside it they
            // shadow them. CreateMensaje still reads the fields, which hold the same values.
            getLista(idFechaCortap2,idSedep1);
        }
        else
        {
            Toast.makeText(this,"Ha ocurrido un error, por favor intente de nuevo.",Toast.LENGTH_SHORT).show();
            finish();
        }

    }



    /**
     * Each row stores the airline name in its Fecha field, the departure id in IdDia and the short
     * date in FechaNum. Every row therefore repeats the same id and date and differs only by
     * airline. With idSedep1 = 5, airline "A" becomes a row with Fecha "A" and IdDia 5.
     */
    public void CreateMensaje( String aerolinea){

        Constructor_Programa_academico mensajeDeTextoAuxiliar=new Constructor_Programa_academico();

        mensajeDeTextoAuxiliar.setFecha(aerolinea);

        mensajeDeTextoAuxiliar.setIdDia(idSedep1);
        mensajeDeTextoAuxiliar.setFechaNum(idFechaCortap2);

        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        // The adapter is notified after every single add, so n airlines cause n refreshes.
        adapter.notifyDataSetChanged(); //Solicita a nuestro recicler que se actualize el conjunto de datos, lo notificamos que se vuelve a cargar la lista

    }


    public void getLista(   String idFechaCortap2, int idSedep1){
        
        charge.setVisibility(View.VISIBLE);

        // The VolleyRP singleton is obtained with the application context, while addToQueue below
        // receives the activity itself.
        volley=VolleyRP.getInstance(getApplicationContext()); //Se instancia VolleyRP
        mRequest=volley.getRequestQueue();  //Se obtiene la cola de solicitudes

        HashMap<String,String> hashMapToken=new HashMap<>(); //HashMap de valores Key/Value
        // String.valueOf turns a null date into the text "null", so a missing "fechaCortap2" extra
        // is sent as that word instead of failing here.
        hashMapToken.put("dia", String.valueOf(idFechaCortap2));
        // The int id is sent as text; for example, 5 becomes "5".
        hashMapToken.put("idSalida", String.valueOf(idSedep1));

        Log.e("datos antes de post",new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud=new JsonObjectRequest(
                Request.Method.POST,
                "https://events-host.example:443/Mobile/phps/obtener_aerolinea_vuelos.php",
                new JSONObject(hashMapToken),



                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("datos despues de post",response.toString());

                        int estado;
                        try {
                            // A missing or non-numeric "status" throws, which leads to the catch
                            // branch and closes the screen.
                            estado = response.getInt("status");
                            if(estado==1) { //Se verifica que el status sea Success
                                //Obtenemos el listado de aerolineas dentro de "aerolineas" del archivo JSON
                                JSONArray jsonItemsConferencia = response.getJSONArray("aerolineas");
                                //Guardamos cada objeto dentro del arreglo JSON


                                for (int i = 0; i < jsonItemsConferencia.length(); i++) {
                                    // An entry without "aerolinea" throws and stops the loop, so
                                    // the screen closes even if earlier rows were already added.
                                    JSONObject jsonMensajes = jsonItemsConferencia.getJSONObject(i);

                                    String      aerolinea=jsonMensajes.getString("aerolinea");

                                    CreateMensaje(aerolinea);

                                }



                                // An empty "aerolineas" array only hides the progress bar and
                                // leaves the list blank, without a Toast.
                                charge.setVisibility(View.GONE);

                            }else{

                                charge.setVisibility(View.GONE);
                                // finish does not stop this method, so the Toast below is still
                                // created and shown after the close is requested.
                                finish();


                                Toast.makeText(Vuelos_Aerolineas3.this, "Por el momento no hay información aerolineas de  vuelos, intenta más tarde", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {

                            Log.e("string","Error: "+e);
                            charge.setVisibility(View.GONE);
                            finish();


                            Toast.makeText(Vuelos_Aerolineas3.this, "Por el momento no hay información aerolineas de  vuelos, intenta más tarde", Toast.LENGTH_LONG).show();

                        }


                    }

                },new Response.ErrorListener() {
            //Si ocurre un error en la solicitud se muestra un Toast y se cierra la pantalla

            @Override
            public void onErrorResponse(VolleyError error) {



                Toast.makeText(Vuelos_Aerolineas3.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();

                charge.setVisibility(View.GONE);
                finish();
                Log.e("string00","Error Volley: "+error);

            }
        });


        // The request runs asynchronously, and onCreate finishes before any airline row exists.
        volley.addToQueue(solicitud,mRequest,this,volley);
    }



}
