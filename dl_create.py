"""Run by DataCakeTools: dl_create.py "Token <key>" <product_id> <name> <verboseName> <fieldNames> <encoder>
<isActive> <port> creates one downlink encoder of the product. In fieldNames and encoder &^ stands for a
double quote (A&^,&^B: the fields A and B; &^&^: none), and \\n in the encoder for a line break."""
import json
import sys

import datacake_api

token, product, name, verbose_name, field_names, encoder, active, port = sys.argv[1:9]
fields = [f for f in field_names.replace("&^", "").split(",") if f]
encoder = encoder.replace("&^", '"').replace("\\n", "\n")
datacake_api.send(token, "mutation { addLoraEncoder(input:{product:%s, name:%s, verboseName:%s, fieldNames:%s, encoder:%s, "
                  "isActive:%s, port:%d}) { ok }}" % (json.dumps(product), json.dumps(name), json.dumps(verbose_name),
                                                      json.dumps(fields), json.dumps(encoder), active, int(port)))
