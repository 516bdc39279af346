/*
 * Walks three list-to-detail flows and checks row counts and row texts at each level: inter-hotel
 * transfers by day, speakers by country, and flights by departure, day and airline. elegirFila is
 * the shared step: it clicks a row, takes the activity the click started and waits for that
 * activity's network reply before the caller reads it. Each flow also has a test where the detail
 * screen gets an empty answer. In that case the screen is expected to finish itself with a toast;
 * some of these tests open the screen directly with the intent extras the list would pass.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.View;

import org.junit.Test;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Traslado_DetalleOk;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Ponentes_info.Ponentes_porPais;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_Detalle4;
import mx.pellevio.lion.com.grupodestinos.Utilidades.TextViewEx;

/** Traslados inter hotel, ponentes y vuelos: listas que llevan a su detalle. */
public class ConsultasTest extends PruebaConMenu {

    /** Pulsa la fila pos de la lista y abre la pantalla que pide. */
    private Activity elegirFila(Activity pantalla, int lista, int pos) throws Exception {
        // The next screen loads its data over the network, so the wait must come after it is
        // opened and before any row is read.
        fila(vista(pantalla), lista, pos).performClick();
        Activity siguiente = abrirSiguiente(pantalla);
        esperarRed();
        return siguiente;
    }

    @Test
    public void trasladosDelDia() throws Exception {
        elegir(main, R.id.nav_info_gral);
        pulsar(main.findViewById(R.id.Fragment_Container_ML), R.id.btnTraslados);
        Activity dias = abrirSiguiente(main);
        esperarRed();
        assertEquals(2, filas(vista(dias), R.id.recicler_TrasladosIH));
        assertEquals("Jueves 4 de marzo", texto(fila(vista(dias), R.id.recicler_TrasladosIH, 0), R.id.itemDia));

        // The first day's detail is expected to hold two transfers; the second one has no
        // observations, so its label is hidden with GONE rather than shown empty.
        View detalle = vista(elegirFila(dias, R.id.recicler_TrasladosIH, 0));
        assertEquals(2, filas(detalle, R.id.recicler_TrasladosIHD_ok));
        View ida = fila(detalle, R.id.recicler_TrasladosIHD_ok, 0);
        assertEquals("Hotel Riu", texto(ida, R.id.TvOrigen));
        assertEquals("07:30 hrs. - 08:00 hrs.", texto(ida, R.id.TvHorario));
        assertEquals("Salida desde el lobby", texto(ida, R.id.TvObservaciones));
        assertEquals(View.GONE, fila(detalle, R.id.recicler_TrasladosIHD_ok, 1).findViewById(R.id.etiquetaObser).getVisibility());
    }

    @Test
    public void unDiaSinTrasladosSeCierraConAviso() {
        // The id extra here is a date string; a day with no transfers is expected to make the
        // screen finish at once and toast.
        Activity detalle = abrir(Info_Traslado_DetalleOk.class, new Intent().putExtra("id", "2027-03-09").putExtra("titulo", "Martes"));
        esperarRed();
        assertTrue(detalle.isFinishing());
        assertEquals("Por el momento no hay información detallada de los traslados, intenta más tarde", toast());
    }

    @Test
    public void ponentesPorPaisYSuDescripcion() throws Exception {
        elegir(main, R.id.nav_ponentes);
        esperarRed();
        View paises = main.findViewById(R.id.Fragment_Container_ML);
        assertEquals(2, filas(paises, R.id.recicler_pais_ponente));
        assertEquals("México", texto(fila(paises, R.id.recicler_pais_ponente, 0), R.id.nombre_pais_ponente));

        // elegirFila gets main because the country list lives in a fragment inside MainActivity,
        // so main is the activity that starts the next screen.
        Activity ponentes = elegirFila(main, R.id.recicler_pais_ponente, 0);
        assertEquals(2, filas(vista(ponentes), R.id.recicler_ponentes_pais));
        assertEquals("Carmen Ruiz", texto(fila(vista(ponentes), R.id.recicler_ponentes_pais, 0), R.id.nombre_ponente));

        View ponente = vista(elegirFila(ponentes, R.id.recicler_ponentes_pais, 0));
        assertEquals("Carmen Ruiz", texto(ponente, R.id.nombreP_doctor));
        TextViewEx descripcion = (TextViewEx) ponente.findViewById(R.id.changedJ);
        assertEquals(View.VISIBLE, descripcion.getVisibility());
        assertTrue(descripcion.getText().toString().startsWith("Cardióloga"));
        // The description is a TextViewEx and is expected to be inter-word justified, which the
        // view only applies on Android 8.0 or later.
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, descripcion.getJustificationMode());
    }

    @Test
    public void unPaisSinPonentesSeCierraConAviso() {
        // Here the id extra is an int, unlike the transfer detail's date string; country 3 is
        // expected to have no speakers.
        Activity ponentes = abrir(Ponentes_porPais.class, new Intent().putExtra("id", 3).putExtra("titulo", "España"));
        esperarRed();
        assertTrue(ponentes.isFinishing());
        assertEquals("Por el momento no hay información de ponentes, intenta más tarde", toast());
    }

    /**
     * Opens the flights menu, checks that it lists three departures and returns the screen opened
     * from row pos; the caller decides whether that screen has data.
     */
    private Activity salida(int pos) throws Exception {
        elegir(main, R.id.nav_vuelos);
        esperarRed();
        assertEquals(3, filas(main.findViewById(R.id.Fragment_Container_ML), R.id.recicler_VuelosSedes));
        return elegirFila(main, R.id.recicler_VuelosSedes, pos);
    }

    @Test
    public void vuelosDeUnaSalidaDiaYAerolinea() throws Exception {
        Activity dias = salida(0);
        assertEquals(2, filas(vista(dias), R.id.RecyclerVuelos_dias));
        Activity aerolineas = elegirFila(dias, R.id.RecyclerVuelos_dias, 0);
        assertEquals(2, filas(vista(aerolineas), R.id.RecyclerVuelos_aerolineas));
        assertEquals("Aeroméxico", texto(fila(vista(aerolineas), R.id.RecyclerVuelos_aerolineas, 0), R.id.itemDia));

        Activity detalle = elegirFila(aerolineas, R.id.RecyclerVuelos_aerolineas, 0);
        assertTrue(detalle instanceof Vuelos_Detalle4);
        assertEquals(1, filas(vista(detalle), R.id.RecyclerVuelos_Detalle));
        View vuelo = fila(vista(detalle), R.id.RecyclerVuelos_Detalle, 0);
        assertEquals("AM 230", texto(vuelo, R.id.TvVuelo));
        assertEquals("08:00", texto(vuelo, R.id.TvHorarioSalidaV));
        assertEquals("Presente su gafete en el mostrador", texto(vuelo, R.id.TvObservacionesVuelo));
    }

    @Test
    public void unaSalidaSinVuelosSeCierraConAviso() throws Exception {
        // Departure index 2 is the empty one, so its day screen is expected to close itself at
        // once with the no-flights toast.
        Activity dias = salida(2);
        assertTrue(dias.isFinishing());
        assertEquals("Por el momento no hay información de vuelos, intenta más tarde", toast());
    }
}
