/*
 * Shows the detail of one talk, whose title and start and end times arrive in the launching
 * Intent, while the speaker's name, place, description, notes and photo are fetched from the
 * server. onCreate reads the extras and, when they are present, calls getDetalles with the agenda
 * and speaker ids; without extras it shows an error toast and closes. getDetalles posts both ids
 * and fills the views from the "ponenteDia" array of a status-1 reply. Any other status, a
 * malformed reply or a network error hides the progress bar, closes the screen and shows a toast.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_Academico_Detalle;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.TextViewEx;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Programa_Academico_Detalle extends AppCompatActivity {
    Constructor_Programa_Academico_Detalle detalle=new Constructor_Programa_Academico_Detalle();
    //Declaramos todas las vistas
    //TextViews
    public TextView tv_Titulo,tv_Horario_inicio,tv_Horario_fin,tv_Nombre_doc;
    public TextView tv_App_doc,tv_Lugar_dic;
    private TextViewEx tv_Descrip_doc2;
    public TextView tv_observaciones_doc;
    //imageview
    ImageView foto;
    //Progress
    ProgressBar Carga;
    //Declaramos nuestras variables locales para recibir datos
    String Titulo,Horario_inicio,Horario_fin;
    //Interos llaves primarias
    int idPonente,idAgenda;
    //volley
    private VolleyRP volley;
    private RequestQueue mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programa__academico__detalle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Inicializamos elementos
        //Barra de carga
        Carga = (ProgressBar)findViewById(R.id.progress_ProgramaAc_Detalle);

        //Nombre
        tv_Titulo = (TextView)findViewById(R.id.nombrePonencia_Detalle);
        tv_Horario_inicio = (TextView)findViewById(R.id.Detalle_horaInicio);
        tv_Horario_fin=(TextView)findViewById(R.id.Detalle_horaFin);


        foto = (ImageView)findViewById(R.id.img_full_doctor);
        tv_Nombre_doc = (TextView)findViewById(R.id.nombre_full_doctor);
        tv_Lugar_dic = (TextView)findViewById(R.id.pais_full_doctor);
        tv_Descrip_doc2 = (TextViewEx)findViewById(R.id.Desc_full_doctor2);
        tv_observaciones_doc=(TextView)findViewById(R.id.Observaciones_full_doctor);


        //Comprobar el mensaje enviado desde el adaptador y asignar los valores
        Bundle datos = this.getIntent().getExtras();
        // Only the Bundle as a whole is checked. getString returns null and getInt returns 0 for a
        // missing key, so an Intent lacking idAgenda or idPonente still sends the request with 0.
        if(datos != null){
            //Título
            Titulo=datos.getString("titulo");
            //horarios
            Horario_inicio=datos.getString("Horario_inicio");
            Horario_fin=datos.getString("Horario_fin");
            //Llaves primarias
            idAgenda=datos.getInt("idAgenda");
            idPonente=datos.getInt("idPonente");



            // A single space is used as the title so the toolbar shows no visible text, and the
            // navigation icon just finishes the activity.
            toolbar.setTitle(" ");
            setSupportActionBar(toolbar) ;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getDetalles(idAgenda, idPonente);
        }else{
            Toast.makeText(Programa_Academico_Detalle.this, "Ha ocurrido un error, por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Posts {"id": speaker id, "idAgenda": agenda id}, both as strings, through the VolleyRP
     * singleton queue. The title and times shown come from fields filled in onCreate, not from the
     * reply, so onCreate must set them first.
     */
    public void getDetalles(int idAgenda,int idPonente){

        Carga.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();

        hashMapToken.put("id", String.valueOf(idPonente));
        hashMapToken.put("idAgenda", String.valueOf(idAgenda));
        //SHow the data in LogCat.
        Log.e("datos ",new JSONObject(hashMapToken).toString());

        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://api-host.example:443/Mobile/phps/obtener_ponente_dias.php", new JSONObject(hashMapToken),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos durante POST",datos.toString());
                try {
                    int estado = datos.getInt("status");
                    if (estado==1) {
                        JSONArray array = datos.getJSONArray("ponenteDia");
                        // Each element rewrites the same views, so with several elements the last
                        // one decides what is shown. An empty array leaves the layout's own
                        // contents and just hides the progress bar.
                        for (int i = 0; i<array.length(); i++){
                            JSONObject obj = array.getJSONObject(i);

                            tv_Titulo.setText(Titulo);
                            tv_Horario_inicio.setText(Horario_inicio);
                            tv_Horario_fin.setText(Horario_fin);

                            // Name and surname are joined with one space, e.g. nombre "A" and
                            // apellido "B" give "A B".
                            tv_Nombre_doc.setText(obj.getString("nombre")+" "+obj.getString("apellido"));
                            tv_Lugar_dic.setText(obj.getString("lugar"));
                            tv_Descrip_doc2.setText(obj.getString("des"),true);

                            // obj.getString throws if "observaciones" is absent, sending the whole
                            // reply to the catch and closing the screen.
                            if(!obj.getString("observaciones").equals("")&&!obj.isNull("observaciones")){
                                // The notes are shown under an OBSERVACIONES heading and a line
                                // break only when the value is non-empty; otherwise the view is
                                // set to GONE so it takes no space in the layout.
                                tv_observaciones_doc.setText("OBSERVACIONES:\n"+obj.getString("observaciones"));
                            }else {
                                tv_observaciones_doc.setVisibility(View.GONE);
                            }


                            // Picasso fetches the image off the main thread and binds it to foto.
                            // The foto value is appended to the base path with no separator added,
                            // so it must bring its own leading slash.
                            Picasso.with(getApplicationContext()).load("https://api-host.example/Mobile" + obj.getString("foto")).into(foto);


                        }
                        Carga.setVisibility(View.GONE);
                    }else {
                        Carga.setVisibility(View.GONE);
                        // finish does not stop the remaining lines, so the toast after it is still
                        // shown.
                        Programa_Academico_Detalle.this.finish();
                        Toast.makeText(Programa_Academico_Detalle.this, "Por el momento no hay información del ponente, intenta más tarde", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e ){
                    Log.e("string","Error: "+e);
                    Carga.setVisibility(View.GONE);
                    Programa_Academico_Detalle.this.finish();
                    Toast.makeText(Programa_Academico_Detalle.this, "Por el momento no hay información del ponente, intenta más tarde", Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection, a timeout or an HTTP error status,
                // ends here and closes the screen.
                Toast.makeText(Programa_Academico_Detalle.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                Carga.setVisibility(View.GONE);
                Programa_Academico_Detalle.this.finish();
                Log.e("string00","Error Volley: "+error);
            }
        });
        VolleyRP.addToQueue(solicitud,mRequest,this,volley);
    }
}
