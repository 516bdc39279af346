package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Text-field checks; each length limit is inclusive, so a limit of 10 accepts 10 characters.
 */
public class Validaciones {

    //METODO PARA LA VALIDACION DE NOMBRES
    public boolean validarNombre(String nombre, int longitud) {
        /*
        Con esta expresion regular solo se aceptan letras sin acento (a-z, A-Z) y espacios,
        al menos un caracter y hasta el fin de la cadena.
         */
        Pattern patron_nombre = Pattern.compile("^[a-zA-Z ]+$");
        //Aqui se podra encontrar el patron anterior de acuerdo a la expresion regular dada.
        return patron_nombre.matcher(nombre).matches() && nombre.length() <= longitud;
    }

    //METODO PARA LA VALIDACION DE NOMBRES ACENTOS
    public boolean validarNombreAcento(String nombre, int longitud) {
        /*
        1. Con esta expresion regular se buscan caracteres sin segundo parametro voy a buscar un minimo de caracteres a y un maximo de caracteres a-z 0-9
        2. con la siguiente coicidencia al usar un * seria que la cadena puede tener mas de un espacio entre cadenas + (lo anterior puede estar presente 0 o mas veces)
        3. cierre del parentesis realizando el comportamiento y indicamos que la cadena debe terminar con + (lo anterior se repite hasta que se encuentre el fin de la cadena)
         */
        Pattern patron_nombreAcentos = Pattern.compile("^[a-zA-Z0-9ñáéíóúüÜÑÁÉÍÓÚ]+( [a-zA-Z0-9ñáéíóúüÜÑÁÉÍÓÚ]+)*$");
        //Aqui se podra encontrar el patron anterior de acuerdo a la expresion regular dada.
        return patron_nombreAcentos.matcher(nombre).matches() && nombre.length() <= longitud;
    }



    //METODO PARA LA VALIDACION DE EMAILS
    public boolean validarEmail(String txt, int tamaño){
        // Uses the platform address pattern; a null txt throws instead of returning false.
        Pattern patron = Patterns.EMAIL_ADDRESS;
        return patron.matcher(txt).matches() && txt.length()<= tamaño;
    }



    //METODO PARA LA VALIDACION CAMPOS VACIOS
    public boolean validarVacios(String cadena){
        /*
        El metodo isEmpty(); nos ayuda a saber si la cadena esta vacia, es decir, al usuario le falto llenar
        el EditText; en ese caso la validacion devuelve false.
         */

        if(cadena.isEmpty()){
            // Only a zero-length string counts as empty; a string of spaces is accepted.
            return false;

            //De lo contrario vendra un texto por lo tanto podremos aceptar.
        }else{
            return true;
        }
    }

    //Validar que ambos password sean iguales
    public boolean validar2psw(String psw1, String psw2){
        // The length check is redundant with equals but harmless; both must be non-null.
        return psw1.length() == psw2.length() && psw1.equals(psw2);
    }

    //Validar que la nueva contraseña y su confirmacion no sean iguales a la anterior
    public boolean validar_cambios_psw(String psw_vieja, String psw_nueva, String psw_conf){
        // Only requires the new value and its confirmation to differ from the old one; whether
        // they match each other is left to validar2psw.
        return  !psw_vieja.equals(psw_nueva) && !psw_vieja.equals(psw_conf);
    }


}
