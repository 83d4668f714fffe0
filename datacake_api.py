"""Shared part of the scripts that DataCakeTools runs (query.py, pl_red.py, pl_full.py, pl_red_st.py,
pl_full_st.py, dl_create.py): sends one GraphQL mutation to the DataCake API with the token header and prints
the JSON reply. The API URL comes from the environment variable DATACAKE_URL (default: DataCake's own)."""
import json
import os
import urllib.error
import urllib.request

URL = os.environ.get("DATACAKE_URL", "https://api.datacake.co/graphql/")


def arg(text):
    """An argument quoted Windows-style ("Token k", "mutation { x:""a"" }") arrives with its quotes on other systems."""
    if len(text) >= 2 and text[0] == '"' and text[-1] == '"':
        return text[1:-1].replace('""', '"')
    return text


def send(token, query):
    request = urllib.request.Request(URL, json.dumps({"query": query}).encode(),
                                     {"Authorization": arg(token), "Content-Type": "application/json"})
    try:
        with urllib.request.urlopen(request, timeout=60) as response:
            reply = response.read()
    except urllib.error.HTTPError as e:
        reply = e.read()
    print(reply.decode("utf-8"))


# Measurement field name of each unit code (DeviceVectors.getUnit), and the value type that sets the width
# and scale of a value in the full uplink (DeviceVectors.getValueType, its "n/a" read as one byte: UINT8;
# TYPE_OF: one letter a.. per code).
UNITS = "SQUARE_METERS SQUARE_FEET MILLIAMPERES AMPERES OHMS VOLTS KILOVOLTS MEGAVOLTS VOLT_AMPERES KILOVOLT_AMPERES MEGAVOLT_AMPERES VOLT_AMPERES_REACTIVE KILOVOLT_AMPERES_REACTIVE MEGAVOLT_AMPERES_REACTIVE DEGREES_PHASE POWER_FACTOR JOULES KILOJOULES WATT_HOURS KWH BTUS THERMS TON_HOURS JOULES_PER_KG_DRY_AIR BTUS_PER_POUND-DRY_AIR CYCLES_PER_HOUR CYCLES_PER_MINUTE HERTZ G_OF_WATER_PER_KG_DRY_AIR PERCENT_RH MILLIMETERS METERS INCHES FEET WATTS_PER_SQUARE_FOOT WATTS_PER_SQUARE_METER LUMENS LUXES FOOT_CANDELS KG POUNDS_MASS TONS KG_PER_SECOND KG_PER_MINUTE KG_PER_HOUR POUNDS_MASS_PER_MINUTE POUNDS_MASS_PER_HOUR WATTS KILOWATTS MEGAWATTS BTUS_PER_HOUR HORSEPOWER TONS_REFRIGERATION PASCALS KILOPASCALS BARS POUNDS_FORCE_PER_SQI CM_OF_WATER INCHES_OF_WATER MM_OF_MERCURY CM_OF_MERCURY INCHES_OF_MERCURY DEGREES_CELSIUS DEGREES_KELVIN DEGREES_FAHRENHEIT DEGREE_DAYS_CELSIUS DEGREE_DAYS_FAHRENHEIT YEARS MONTHS WEEKS DAYS HOURS MINUTES SECONDS METERS_PER_SECOND KM_PER_HOUR FEET_PER_SECOND FEET_PER_MINUTE MILES_PER_HOUR CUBIC_FEET CUBIC_METERS IMPERIAL_GALLONS LITERS US_GALLONS CUBIC_FEET_PER_MINUTE CUBIC_METERS_PER_SECOND IMPERIAL_GALLONS_PER_MINUTE LITERS_PER_SECOND LITERS_PER_MINUTE US_GALLONS_PER_MINUTE DEGREES_ANGULAR DEGREES_CELSIUS_PER_HOUR DEGREES_CELSIUS_PER_MINUTE DEGREES_FAHRENHEIT_PER_HOUR DEGREES_FAHRENHEIT_PER_MINUTE NO_UNITS PARTS_PER_MILLION PARTS_PER_BILLION PERCENT PERCENT_PER_SECOND PER_MINUTE PER_SECOND PSI_PER_DEGREE_FAHRENHEIT RADIANS RPM CURRENCY1 CURRENCY2 CURRENCY3 CURRENCY4 CURRENCY5 CURRENCY6 CURRENCY7 CURRENCY8 CURRENCY9 CURRENCY10 SQUARE_INCHES SQUARE_CM BTUS_PER_POUND CM POUNDS_MASS_PER_SECOND DELTA_DEGREES_FAHRENHEIT DELTA_DEGREES_CELSIUS KILOHMS MEGAOHMS MILLIVOLTS KILOJOULES_PER_KG MEGAJOULES JOULES_PER_DEGREE_KELVIN JOULES_PER_KG_DEGREE_KELVIN KILOHERTZ MEGAHERTZ PER_HOUR MILLIWATTS HECTOPASCALS MILLIBARS CUBIC_METERS_PER_HOUR LITERS_PER_HOUR KWH_PER_SQUARE_METER KWH_PER_SQUARE_FOOT MEGAJOULES_PER_SQM MEGAJOULES_PER_SQUARE_FOOT WATTS_PER_SQM_DEGREE_KELVIN CUBIC_FEET_PER_SECOND PERCENT_OBSCURATION_PER_FOOT PERCENT_OBSCURATION_PER_METER MILLIOHMS MEGAWATT_HOURS KILO_BTUS MEGA_BTUS KILOJOULES_PER_KG_DRY_AIR MEGAJOULES_PER_KG_DRY_AIR KILOJOULES_PER_DEGREE_KELVIN MEGA_JOULES_PER_DEGREE_KELVIN NEWTON GRAMS_PER_SECOND GRAMS_PER_MINUTE TONS_PER_HOUR KILO_BTUS_PER_HOUR HUNDREDTHS_SECONDS MILLISECONDS NEWTON_METERS MM_PER_SECOND MM_PER_METER METERS_PER_MINUTE METERS_PER_HOUR CUBIC_METERS_PER_MINUTE METERS_PER_SECOND_PER_SECOND AMPERES_PER_METER AMPERES_PER_SQUARE_METER AMPERE_SQUARE_METER FAHRADS HENRYS OHM_METER SIEMENS SIEMENS_PER_METER TESLAS VOLTS_PER_DEGREE_KELVIN VOLTS_PER_METER WEBERS CANDELAS CANDELAS_PER_SQM DEGREES_KELVIN_PER_HOUR DEGREES_KELVIN_PER_MINUTE JOULE_SECONDS RADIANS_PER_SECOND SQM_PER_NEWTON KG_PER_CUBIC_METER NEWTON_SECONDS NEWTONS_PER_METER WATTS_PER_M_PER_DEGREE_KELVIN MICROSIEMENS CUBIC_FEET_PER_HOUR US_GALLONS_PER_HOUR KM MICROMETERS GRAMS MILLIGRAMS MILLILITERS MILLILITERS_PER_SECOND DECIBELS DECIBELS_MILLIVOLT DECIBELS_VOLT MILLISIEMENS WATT_HOURS_REACTIVE KWH_REACTIVE MEGAWATT_HOURS_REACTIVE MM_OF_WATER PER_MILE GRAMS_PER_GRAM KG_PER_KG GRAMS_PER_KG MILLIGRAMS_PER_GRAM MILLIGRAMS GRAMS_PER_MILLILITER GRAMS_PER_LITER MILLIGRAMS_PER_LITER MICROGRAMS_PER_LITER GRAMS_PER_CUBIC_METER MILLIGRAMS_PER_CUBIC_METER MICROGRAMS_PER_CUBIC_METER NANOGRAMS_PER_CUBIC_METER GRAMS_PER_CUBIC_CM BECQUERELS KILOBECQUERELS MEGABECQUERELS GRAY MILLIGRAY MICROGRAY SIEVERTS MILLISIEVERTS MICROSIEVERTS MICROSIEVERTS_PER_HOUR DECIBELS_A NEPHELOMETRIC_TURBIDITY_UNIT PH GRAMS_PER_SQM MINUTES_PER_DEGREE_KELVIN OHM_METER_SQUARED_PER_METER AMPERE_SECONDS WATT_AMPERE_HOURS KILOVOLT_AMPERE_HOURS MEGAVOLT_AMPERE_HOURS VOLT_AMPERE_HOURS_REACTIVE KILOVOLT_AMPERE_HOURS_REACTIVE MEGAVOLT_AMPERE_HOURS_REACTIVE VOLT_SQUARE_HOURS AMPERE_SQUARE_HOURS JOULES_PER_HOUR CUBIC_FEET_PER_DAY CUBIC_METERS_PER_DAY WATT_HOURS_PER_CUBIC_METER JOULES_PER_CUBIC_METER MOLE_PERCENT PASCAL_SECONDS MULTISTATE BINARY"
TYPES = "UINT16/10 UINT32 SINT16/10 SINT16/100 SINT16 UINT32/100 UINT16 UINT16/100 UINT32/10 SINT32/1000 SINT32/10 SINT32 SINT32/100 UINT8"
TYPE_OF = "aabaccadecdecdeeedafgghgaggggggaaaaaabaaahhhhaaecdagaedccgaggacccccaaaaaaaaagaaaaaiiaaaaaacccccjaaaaaacackkkkkkkkkkaaagacccdeedggahglceaaccaacaaaejahahahcaahgggaggaaaeeeecccccceeeaacccaaaccceaahgaggaccceekmgaaaaaaaaaaaaaaaccccccccccccaaaccecdecdeegaacaaann"

# The uplink the decoder reads. Port 6 (the device, as the device downlinks): power status, firmware version
# in four bytes, and in the status variant [channel, 0 = sensor missing / 1 = ok] pairs for STATUS<channel>.
# Port 7 (the sensors, as the output downlinks): records [channel, unit code, value]; the field is the
# unit's name and the channel, e.g. DEGREES_CELSIUS3. Unit 255 (BINARY) and 254 (MULTISTATE) take one byte.
# The full decoder reads other values in the width and scale of the unit's value type (SINT16/10: two bytes
# signed, in tenths); the reduced decoder reads them all as four bytes signed, in hundredths.
DECODER = """%s
function readInt(bytes, i, width, signed) {
    var v = 0;
    for (var k = 0; k < width; k++)
        v = v * 256 + bytes[i + k];
    if (signed && v >= Math.pow(2, 8 * width - 1))
        v -= Math.pow(2, 8 * width);
    return v;
}

function Decoder(bytes, port) {
    var out = [];
    if (port === 6) {
        out.push({field: "POWERSTATUS", value: bytes[0]});
        out.push({field: "VERSION", value: bytes[1] + "." + bytes[2] + "." + bytes[3] + "." + bytes[4]});
%s    }
    if (port === 7) {
        for (var i = 0; i + 2 < bytes.length; ) {
            var channel = bytes[i], unit = bytes[i + 1], name = UNITS[unit];
            var type = %s;
            var width = type.indexOf("32") > 0 ? 4 : type.indexOf("16") > 0 ? 2 : 1;
            var value = readInt(bytes, i + 2, width, type.charAt(0) === "S") / (type.indexOf("/") > 0 ? Number(type.split("/")[1]) : 1);
            if (name === "BINARY")
                value = value !== 0;
            if (name.indexOf("FAHRENHEIT") >= 0)
                value = value * 9 / 5 + 32;
            out.push({field: name + channel, value: value});
            i += 2 + width;
        }
    }
    return out;
}
"""
STATUS = """        for (var s = 5; s + 1 < bytes.length; s += 2)
            out.push({field: "STATUS" + bytes[s], value: bytes[s + 1] !== 0});
"""


def upload_decoder(token, product, full, status):
    """Uploads the payload decoder to the product and prints the updateProduct reply."""
    tables = 'var UNITS = "%s".split(" ");\n' % UNITS
    if full:
        tables += 'var TYPES = "%s".split(" ");\nvar TYPE_OF = "%s";\n' % (TYPES, TYPE_OF)
        type_of = "TYPES[TYPE_OF.charCodeAt(unit) - 97]"
    else:
        type_of = 'unit >= 254 ? "UINT8" : "SINT32/100"'
    code = DECODER % (tables, STATUS if status else "", type_of)
    send(token, "mutation { updateProduct(input:{product:%s, payloadDecoder:%s}) { ok }}" % (json.dumps(product), json.dumps(code)))
