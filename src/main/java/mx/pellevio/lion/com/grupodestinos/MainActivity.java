/*
 * Hosts the navigation drawer and the single fragment container that every menu choice fills.
 * onCreate wires the toolbar, drawer toggle and menu listener and shows Fragment_main.
 * onNavigationItemSelected either swaps in a fragment directly, clears the session and opens the
 * login screen, or starts one of two server requests (live chat, electronic voting) whose
 * callbacks pick the fragment. The toolbar title, the toggle's arrow colour (gold on home, white
 * elsewhere) and the shared progress bar are set from both the menu handler and those callbacks.
 * Back presses close the drawer, pop the back stack, or need a second press within INTERVALO ms to
 * leave.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Aviso_privacidad;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Contacto;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Galeria;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_General;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripcion;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.LiveChat;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Ponentes;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Tutoriales;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Votacion_electronica;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    private long tiempoPrimerClick;
    /**
     * Double-press window in milliseconds used by onBackPressed.
     */
    private static final  int INTERVALO=3000;
    Toolbar toolbar;
    Button mpPrograma,mpChat,mpVotacionE,mpInscripcion;
    ProgressBar charge;
    DrawerLayout Layout_main;
    /**
     * Reassigned on every request in liveChat and votacionElectronica rather than once in
     * onCreate.
     */
    private VolleyRP volley;
    private RequestQueue mRequest;
    /**
     * Kept as a field so both the menu handler and the request callbacks can recolour its drawer
     * arrow.
     */
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);



        charge =(ProgressBar)findViewById(R.id.progressBarmg);
        charge.setVisibility(View.GONE);
        Layout_main = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The same drawer view as Layout_main, looked up again for the toggle.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle must listen to the drawer for its arrow to animate, and syncState aligns the
        // icon with the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.oro));
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        // The home fragment is placed without addToBackStack, so back from here goes straight to
        // the exit check.
        Fragment_main diseno_main = new Fragment_main();
        FragmentTransaction int_diseno_main =  getSupportFragmentManager().beginTransaction();
        int_diseno_main.replace(R.id.Fragment_Container_ML,diseno_main);
        int_diseno_main.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Order matters: an open drawer consumes the press first, then any back-stack entry, and
        // only then is exiting considered.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                // A second press within INTERVALO ms exits
                if (tiempoPrimerClick + INTERVALO > System.currentTimeMillis()) {
                    // Example: a press at 10,000 ms shows the toast and stores 10,000; a second at
                    // 12,500 satisfies 13,000 > 12,500 and exits, but one at 13,500 shows the
                    // toast again and restarts the window.
                    super.onBackPressed();
                    return;
                } else {
                    Toast.makeText(this, "Presione nuevamente para salir", Toast.LENGTH_SHORT).show();
                }
                // Reached only when the toast was shown, because the exit branch returns first.
                tiempoPrimerClick = System.currentTimeMillis();
            }
        }

    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Cleared first so each case sets its own title; home, voting and logout leave it empty,
        // and live chat sets it only if its request succeeds.
        toolbar.setTitle("");
        // miFragment stays null unless a case sets fragmentSeleccionado, and the replace below
        // runs only under that flag, so null is never passed to it.
        Fragment miFragment=null;
        boolean fragmentSeleccionado =false;

        switch (id)
        {
            case R.id.nav_inicio:
                miFragment = new Fragment_main();
                fragmentSeleccionado = true;
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.oro));
                break;

            case R.id.nav_info_gral:
                toolbar.setTitle("INFORMACIÓN GENERÁL");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Informacion_General();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_ponentes:
                toolbar.setTitle("PONENTES");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Ponentes();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_inscripcion:
                toolbar.setTitle("INSCRIPCIONES");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Inscripcion();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_programa:
                toolbar.setTitle("PROGRAMA ACADÉMICO");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment =new Programa_academico2();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_chatbot:
                // The "respuesta" value in VOTACION is reset to -1 before each voting request;
                // commit() writes it synchronously.
                getSharedPreferences("VOTACION", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("respuesta", -1)
                        .commit();

                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                votacionElectronica();
                // No fragment is placed here; votacionElectronica's callback does it once the
                // server answers.
                fragmentSeleccionado=false;
                break;


            case R.id.nav_vuelos:
                toolbar.setTitle("VUELOS");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Vuelos();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_galeria:
                toolbar.setTitle("GALERIA");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Galeria();
                fragmentSeleccionado = true;
                break;
            case R.id.nav_tutoriales:
                toolbar.setTitle("TUTORIALES");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Tutoriales();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_contacto:
                toolbar.setTitle("CONTACTO");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Contacto();
                fragmentSeleccionado = true;
                break;

            case R.id.nav_aviso_privacidad:
                toolbar.setTitle("AVISO DE PRIVACIDAD");
                toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                miFragment = new Aviso_privacidad();
                fragmentSeleccionado = true;
                break;
            case R.id.nav_cerrarSesion:
                // Logout blanks the four profile strings and clears the session flag. Both writes
                // are synchronous commits made before the login activity is started, and finish()
                // removes this screen.
                getSharedPreferences("PERFIL", Context.MODE_PRIVATE)
                        .edit()
                        .putString("nombre","")
                        .putString("apellido", "")
                        .putString("pais", "")
                        .putString("mail", "")
                        .commit();

                getSharedPreferences("SESION", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("sesion", false)
                        .commit();
                startActivity(new Intent(MainActivity.this, Index_Login.class));
                finish();
                break;

            case R.id.nav_live_chat:
                // Like voting, the chat fragment is chosen only in the request callback.
                liveChat();
                fragmentSeleccionado =false;
                break;

            default:
                // An unknown id only prints; the drawer still closes and the item is still
                // reported as handled.
                System.out.println("Opcion no valida");
                break;
        }
        if(fragmentSeleccionado){
            // A plain commit is used here because the user is interacting with the running
            // activity; the request callbacks use commitAllowingStateLoss since a response can
            // arrive after the state has been saved, where commit() would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.Fragment_Container_ML, miFragment).commit();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks the server which talk's chat is open, always sending {"id":"0"}. Status 1 opens
     * LiveChat with idAgenda, ponente and nombrePonencia taken from the first entry of "datos".
     * Status 2 means the chat is not open yet; any other status, a parse error or a network error
     * gives the connection toast. Every outcome hides the progress bar.
     */
    public void liveChat()
    {
        charge.setVisibility(View.VISIBLE);

        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();
        HashMap<String,String> hashMapToken = new HashMap<>();
        hashMapToken.put("id","0");

        String URL = "https://congress.example:443/Mobile/phps/ponenteLiveChat.php";

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST,URL, new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datosJSON",datos.toString());
                        try {
                            int estado = datos.getInt("status");
                            switch (estado) {
                                case 1:
                                    // Only the first entry is used; an empty "datos" array throws
                                    // JSONException and takes the catch path.
                                    JSONArray array = datos.getJSONArray("datos");
                                    Bundle args = new Bundle();
                                    JSONObject obj = array.getJSONObject(0);
                                    args.putInt("idAgenda",obj.getInt("idAgenda"));
                                    args.putString("ponente",obj.getString("ponente"));
                                    args.putString("nombrePonencia",obj.getString("nombrePonencia"));

                                    toolbar.setTitle("CHAT");
                                    toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                                    LiveChat intLivechat = new LiveChat();
                                    intLivechat.setArguments(args);
                                    toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                                    FragmentTransaction intLiveCT = getSupportFragmentManager().beginTransaction();
                                    intLiveCT.replace(R.id.Fragment_Container_ML, intLivechat);
                                    // Allows the swap even if the activity saved its state while
                                    // the request was in flight.
                                    intLiveCT.commitAllowingStateLoss();
                                    charge.setVisibility(View.GONE);
                                    break;
                                case 2:

                                    charge.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this,"El Chat aún no está disponible",Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    charge.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        }catch (JSONException e){
                            System.out.println(e);
                            charge.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                Log.d("string00","Error Volley: "+ error.getMessage());
            }
        }
        );
        VolleyRP.addToQueue(solicitud, mRequest, this, volley);

    }

    /**
     * Sends the stored profile's mail and name to the voting endpoint and branches on the returned
     * status. 0 forces a logout like the menu item, 1 opens Votacion_electronica with the question
     * data, 2 returns to home because an answer was already sent, 3 means voting is not open yet,
     * and anything else, a parse failure or a network error shows the connection toast.
     */
    public void votacionElectronica()
    {
        charge.setVisibility(View.VISIBLE);

        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();

        // Keys missing from PERFIL read as empty strings and are still sent.
        String correo = getSharedPreferences("PERFIL", Context.MODE_PRIVATE)
                .getString("mail", "");

        String nombre = getSharedPreferences("PERFIL", Context.MODE_PRIVATE)
                .getString("nombre", "");

        HashMap<String,String> hashMapToken = new HashMap<>();
        hashMapToken.put("correo",correo);
        hashMapToken.put("nombre",nombre);

        String URL = "https://congress.example:443/Mobile/phps/respuestaDigivote.php";

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST,URL, new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject datos) {
                        Log.e("datosJSON",datos.toString());
                        try {
                            int estado = datos.getInt("status");
                            switch (estado) {
                                case 0:
                                    charge.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Ha ocurrido un error por favor inicie sesión nuevamente", Toast.LENGTH_LONG).show();
                                    // Same clearing as the logout menu item, followed by the login
                                    // screen and finish().
                                    getSharedPreferences("PERFIL", Context.MODE_PRIVATE)
                                            .edit()
                                            .putString("nombre", "")
                                            .putString("apellido", "")
                                            .putString("pais", "")
                                            .putString("mail", "")
                                            .commit();

                                    getSharedPreferences("SESION", Context.MODE_PRIVATE)
                                            .edit()
                                            .putBoolean("sesion", false)
                                            .commit();
                                    startActivity(new Intent(MainActivity.this, Index_Login.class));
                                    finish();
                                    break;
                                case 1:
                                    // Unlike liveChat, idAgenda, pregunta and iddigivote are read
                                    // from the top level of the reply. The "preguntas" array is
                                    // passed to the fragment as JSON text because a Bundle has no
                                    // JSONArray slot.
                                    JSONArray array = datos.getJSONArray("preguntas");
                                    Bundle args = new Bundle();
                                    args.putInt("idAgenda",datos.getInt("idAgenda"));
                                    args.putString("pregunta",datos.getString("pregunta"));
                                    args.putInt("iddigivote",datos.getInt("iddigivote"));
                                    args.putString("preguntas",array.toString());
                                    toolbar.setTitle("VOTACIÓN ELECTRÓNICA");
                                    toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                                    Votacion_electronica intVotacion = new Votacion_electronica();
                                    intVotacion.setArguments(args);

                                    FragmentTransaction intVotacionT = getSupportFragmentManager().beginTransaction();
                                    intVotacionT.replace(R.id.Fragment_Container_ML, intVotacion);
                                    intVotacionT.commitAllowingStateLoss();
                                    charge.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    charge.setVisibility(View.GONE);
                                    toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.oro));
                                    // Puts the home fragment back with its gold arrow, matching
                                    // nav_inicio; the title stays empty from the menu handler.
                                    Fragment_main diseno_main = new Fragment_main();
                                    FragmentTransaction int_diseno_main =  getSupportFragmentManager().beginTransaction();
                                    int_diseno_main.replace(R.id.Fragment_Container_ML,diseno_main);
                                    int_diseno_main.commitAllowingStateLoss();
                                    Toast.makeText(MainActivity.this, "Ya has enviado una respuesta para esta pregunta", Toast.LENGTH_LONG).show();
                                    break;
                                case 3:
                                    // Leaves the current fragment in place and only reports that
                                    // voting is unavailable.
                                    toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
                                    charge.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this,"La Votación Electrónica aún no está disponible",Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    charge.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        }catch (JSONException e){
                            System.out.println(e);
                            charge.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                charge.setVisibility(View.GONE);
                Log.d("string00","Error Volley: "+ error.getMessage());
            }
        }
        );
        // Enqueued through VolleyRP; every result is handled asynchronously in the listeners
        // above.
        VolleyRP.addToQueue(solicitud, mRequest, this, volley);


    }
}
